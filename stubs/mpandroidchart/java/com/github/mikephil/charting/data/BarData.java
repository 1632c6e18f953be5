// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData {
    public float barWidth = 0.85f;

    public BarData(List<IBarDataSet> sets) { super(sets); }
    public BarData(IBarDataSet... sets) { super(Arrays.asList(sets)); }

    public void setBarWidth(float width) { barWidth = width; }
}
