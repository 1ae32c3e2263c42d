// Stand-in for MPAndroidChart v3.0.3 data.Entry (not served by the registry).
package com.github.mikephil.charting.data;

public class Entry {

    private final float y;

    Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
