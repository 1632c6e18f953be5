// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData {
    public LineData(LineDataSet... sets) { super(Arrays.asList(sets)); }
}
