// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public Float minimum, maximum;
    public int labelCount = 5, gridColor = 0x33000000;
    public ValueFormatter formatter = new ValueFormatter();

    public void a(boolean enabled) { }
    public void b(boolean enabled) { }
    public void c(boolean enabled) { }
    public void a(int color) { }
    public void b(int color) { gridColor = color; }
    public void a(float min) { minimum = min; }
    public void b(float max) { maximum = max; }
    public void c(float space) { }
    public void d(float space) { }
    public void setLabelCount(int count, boolean force) { labelCount = count; }
    public void setValueFormatter(ValueFormatter formatter) { this.formatter = formatter; }
}
