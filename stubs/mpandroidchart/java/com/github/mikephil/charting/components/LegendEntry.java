// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
    public int formColor;
}
