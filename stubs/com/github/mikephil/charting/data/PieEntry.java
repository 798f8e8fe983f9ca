package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's PieEntry (not served): a slice's value and label. */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
