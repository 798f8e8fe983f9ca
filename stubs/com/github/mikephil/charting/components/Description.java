package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description (not served): whether the chart's description shows. */
public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
