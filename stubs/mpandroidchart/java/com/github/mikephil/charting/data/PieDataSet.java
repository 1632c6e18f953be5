// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet {
    public PieDataSet(List<PieEntry> entries, String label) { super(entries, label); }
}
