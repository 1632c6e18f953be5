// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.data;

public class Entry {
    public final float x, y;

    public Entry(float x, float y) { this.x = x; this.y = y; }
}
