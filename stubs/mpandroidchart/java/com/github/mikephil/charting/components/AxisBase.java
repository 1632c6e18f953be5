// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public void a(boolean enabled) { }
    public void c(boolean enabled) { }
    public void a(float min) { }
    public void c(float space) { }
    public void d(float space) { }
}
