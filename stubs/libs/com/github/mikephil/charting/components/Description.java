// Stand-in for MPAndroidChart v3.0.3 components.Description (not served by the registry): no description is drawn.
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
