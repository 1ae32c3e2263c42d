package com.miretia.animation;

/**
 * Entrance and attention animations played by Utils.animateInflatedLayout.
 */
public enum Techniques {
    SlideInLeft,
    SlideInRight,
    Shake
}
