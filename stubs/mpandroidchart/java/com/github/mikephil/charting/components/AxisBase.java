// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public Float minimum, maximum;
    public int labelCount = 5, gridColor = 0x33000000;
    public ValueFormatter formatter = new ValueFormatter();

    public void setDrawAxisLine(boolean enabled) { }
    /**
     * Ignored: an enabled left axis always gets its grid and labels here, unlike in
     * MPAndroidChart.
     */
    public void setDrawGridLines(boolean enabled) { }
    public void setDrawLabels(boolean enabled) { }
    public void setAxisLineColor(int color) { }
    public void setGridColor(int color) { gridColor = color; }
    public void setAxisMinimum(float min) { minimum = min; }
    public void setAxisMaximum(float max) { maximum = max; }
    public void setSpaceMin(float space) { }
    public void setSpaceMax(float space) { }
    public void setLabelCount(int count, boolean force) { labelCount = count; }
    public void setValueFormatter(ValueFormatter formatter) { this.formatter = formatter; }
}
