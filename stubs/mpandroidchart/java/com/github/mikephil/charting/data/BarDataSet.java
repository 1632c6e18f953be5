// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet extends DataSet implements IBarDataSet {
    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }
}
