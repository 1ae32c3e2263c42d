// Stand-in for Cutta TagView 1.3 Tag (not served by the registry); radius (of the default background) and isDeletable are not used, as every tag brings its background and none is deletable.
package com.cunoraz.tagview;

import android.graphics.drawable.Drawable;

public class Tag {

    public String text;
    public float radius;
    public int tagTextColor = 0xFFFFFFFF;
    /** In sp. */
    public float tagTextSize = 14f;
    public boolean isDeletable;
    public Drawable background;

    public Tag(String text) {
        this.text = text;
    }
}
