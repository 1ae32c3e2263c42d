// Stand-in for MPAndroidChart v3.0.3 animation.Easing (not served by the registry): the easing the app names; the chart is not animated.
package com.github.mikephil.charting.animation;

public final class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
