// Stand-in for MPAndroidChart v3.0.3 components.Description (not served by the registry).
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;
    private final String text = "Description Label";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }
}
