// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/** The label at the value's index; none off the ends. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] labels;

    public IndexAxisValueFormatter(String[] labels) { this.labels = labels; }
    public IndexAxisValueFormatter(Collection<String> labels) { this(labels.toArray(new String[0])); }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < labels.length ? labels[index] : "";
    }
}
