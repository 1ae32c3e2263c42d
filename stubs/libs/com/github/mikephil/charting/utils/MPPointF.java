// Stand-in for MPAndroidChart v3.0.3 utils.MPPointF (not served by the registry): only passed as an icon offset, and icons are not drawn.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public MPPointF(float x, float y) {
    }
}
