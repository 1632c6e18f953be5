// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public boolean enabled = true;
    public int textColor = 0xFF000000;
    public float textSize = 10f;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setTextColor(int color) { textColor = color; }
    public void setTextSize(float size) { textSize = size; }
}
