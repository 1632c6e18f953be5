// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public final String label;

    public PieEntry(float value, String label) { super(0, value); this.label = label; }
}
