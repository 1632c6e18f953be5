// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData {
    private final List<DataSet> dataSets = new ArrayList<>();

    protected ChartData(List<?> sets) { for (Object set : sets) dataSets.add((DataSet) set); }

    public List<DataSet> getDataSets() { return dataSets; }
}
