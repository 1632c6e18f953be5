// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData {
    public PieData(PieDataSet set) { super(Collections.singletonList(set)); }
}
