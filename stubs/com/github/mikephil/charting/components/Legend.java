package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Legend (not served): whether the chart's legend shows. */
public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
