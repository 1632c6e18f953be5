// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    public float labelRotation;

    public void setPosition(XAxisPosition position) { }
    public void setLabelRotationAngle(float angle) { labelRotation = angle; }
}
