// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet {
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    public boolean drawCircles = true;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    public void setDrawCircles(boolean drawCircles) { this.drawCircles = drawCircles; }
    public void setCircleColor(int circleColor) { }
    public void setDrawCircleHole(boolean drawHole) { }
    /**
     * Ignored: lines stay straight even for HORIZONTAL_BEZIER.
     */
    public void setMode(Mode mode) { }
}
