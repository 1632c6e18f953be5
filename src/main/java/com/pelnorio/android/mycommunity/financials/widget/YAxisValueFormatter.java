package com.pelnorio.android.mycommunity.financials.widget;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Amounts on a chart's value axis, whole and grouped, e.g. "85,000".
 */
public class YAxisValueFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("#,##0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
