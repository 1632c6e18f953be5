// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.PieEntry;
import java.util.ArrayList;
import java.util.List;

/**
 * Entries are only listed for the app and never drawn, whereas MPAndroidChart draws an enabled
 * legend.
 */
public class Legend extends ComponentBase {
    private final Chart<?> chart;

    public Legend(Chart<?> chart) { this.chart = chart; }

    /** One entry a slice (pie) or a data set, in data order. */
    public LegendEntry[] getEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        if (chart.getData() != null)
            for (DataSet set : chart.getData().getDataSets())
                for (int i = 0; i < (chart instanceof PieChart ? set.entries.size() : 1); i++) {
                    LegendEntry entry = new LegendEntry();
                    entry.label = chart instanceof PieChart ? ((PieEntry) set.entries.get(i)).label : set.label;
                    entry.formColor = set.colorAt(i);
                    entries.add(entry);
                }
        return entries.toArray(new LegendEntry[0]);
    }
}
