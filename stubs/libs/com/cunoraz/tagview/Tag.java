// Stand-in for Cutta TagView 1.3 Tag (not served by the registry).
package com.cunoraz.tagview;

import android.graphics.drawable.Drawable;

public class Tag {

    public String text;
    /** Corner radius in px of the default background. */
    public float radius = 100f;
    public int tagTextColor = 0xFFFFFFFF;
    /** In sp. */
    public float tagTextSize = 14f;
    /** Shows a delete mark; tapping the tag then removes it. */
    public boolean isDeletable;
    /** Replaces the default rounded background when set. */
    public Drawable background;

    public Tag(String text) {
        this.text = text;
    }
}
