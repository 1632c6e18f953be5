// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void setSpaceTop(float space) { }
}
