// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class DataSet {
    public final List<? extends Entry> entries;
    public final String label;
    private int[] colors = {0xFF448AFF};

    public DataSet(List<? extends Entry> entries, String label) { this.entries = entries; this.label = label; }

    public void setColors(int... colors) { this.colors = colors; }
    public void setColor(int color) { colors = new int[] {color}; }
    /**
     * Ignored, because no values are drawn here, unlike MPAndroidChart's default.
     */
    public void setDrawValues(boolean drawValues) { }
    public int colorAt(int i) { return colors[i % colors.length]; }
}
