// Stand-in for MPAndroidChart v3.0.3 data.PieDataSet (not served by the registry): the entries and their colours; icons, gaps and selection are not drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.Collections;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> values;
    private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));

    public PieDataSet(List<PieEntry> yVals, String label) {
        this.values = yVals;
    }

    public int getEntryCount() {
        return values.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    public float getYValueSum() {
        float sum = 0;
        for (PieEntry entry : values) {
            sum += Math.abs(entry.getY());
        }
        return sum;
    }

    /** Keeps the list itself, so later changes to it show on the next draw. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawIcons(boolean enabled) {
    }

    public void setIconsOffset(MPPointF offset) {
    }

    public void setSliceSpace(float spaceDp) {
    }

    public void setSelectionShift(float shift) {
    }
}
