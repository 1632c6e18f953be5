/*
 * Draws income against expenditure as a bar chart with a total text for each side. The binding
 * adapter feeds a list of chart entries to setIncomeVsExpenditureData, which either clears the
 * chart and shows the empty text, or builds one single-bar data set per entry and redraws. The
 * chart is set up once at construction to show only bars: no axes, legend, description, value
 * labels or touch handling.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.NumberUtils;
import com.pelnorio.android.mycommunity.data.ChartEntry;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Displays the income vs expenditure chart
 */
public class IncomeVsExpenditureChartView extends CurrencyAwareCardView {
    private BarChart chart;
    private TextView emptyText;
    private TextView firstTotalText;
    private TextView secondTotalText;

    public static final class BindingAdapter {
        /**
         * Layouts bind the entry list through the income_expenditure_data attribute; null and
         * empty lists both take the empty path.
         */
        @androidx.databinding.BindingAdapter("income_expenditure_data")
        public static void bindData(final IncomeVsExpenditureChartView view, final List<ChartEntry> chartEntries) {
            view.setIncomeVsExpenditureData(chartEntries);
        }
    }

    public IncomeVsExpenditureChartView(final Context context,
                                        final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncomeVsExpenditureChartView(final Context context,
                                        final AttributeSet attrs,
                                        final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.income_vs_expense_view, this, true);
        setupChart();
        emptyText = findViewById(R.id.noDataText);
        firstTotalText = findViewById(R.id.firstTotal);
        secondTotalText = findViewById(R.id.secondTotal);
    }

    private void setupChart() {
        chart = findViewById(R.id.chart);
        chart.getXAxis().setEnabled(false);
        chart.getXAxis().setDrawLabels(false);
        chart.getXAxis().setDrawAxisLine(false);
        // Zero spacing at both ends of the x axis, together with the zero minimum offset below,
        // lets the bars fill the chart area.
        chart.getXAxis().setSpaceMin(0.0f);
        chart.getXAxis().setSpaceMax(0.0f);

        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setSpaceTop(0.0f);
        // Fixing the minimum at zero makes bars grow from a zero baseline rather than from the
        // smallest value.
        chart.getAxisLeft().setAxisMinimum(0.0f);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setSpaceTop(0.0f);
        chart.getAxisLeft().setAxisMinimum(0.0f);
        chart.setMinOffset(0);
        chart.getLegend().setEnabled(false);
        chart.setDrawValueAboveBar(false);
        chart.getDescription().setEnabled(false);
        // An empty no-data text means a cleared chart draws nothing, so the separate empty text
        // view is the only message shown.
        chart.setNoDataText("");
        chart.setTouchEnabled(false);
    }

    public void setIncomeVsExpenditureData(final List<ChartEntry> data) {
        // Null and empty lists are handled the same way and show the empty text, with no totals.
        if(data == null || data.isEmpty()) {
            chart.clear();
            emptyText.setVisibility(View.VISIBLE);
            firstTotalText.setText(null);
            secondTotalText.setText(null);
        } else {
            emptyText.setVisibility(View.GONE);
            final BarData barData = buildData(data);
            // Setting new data does not redraw on its own, so invalidate is needed for the bars to
            // appear.
            chart.setData(barData);
            chart.invalidate();
        }
    }

    private BarData buildData(final List<ChartEntry> data) {
        final List<IBarDataSet> dataSets = new LinkedList<>();

        // Both totals start at a formatted zero, so a side with no entry in the list still shows a
        // zero amount instead of an older value.
        final String zero = formatWithCurrency(NumberUtils.formatAmount(0.0));
        firstTotalText.setText(zero);
        secondTotalText.setText(zero);

        for(ChartEntry chartEntry : data) {
            final String sectionTotal = formatWithCurrency(NumberUtils.formatAmount(chartEntry.value));
            // An entry labelled "~R~" goes to the first bar at x = 0 in green and sets the first
            // total; every other label goes to the second bar at x = 1 in red. If several entries
            // match one side, each adds its own data set at the same x and the last one's total is
            // the one shown.
            if ("~R~".equals(chartEntry.label)) {
                dataSets.add(createDataSet(chartEntry,0,R.color.green));
                firstTotalText.setText(sectionTotal);
            } else {
                dataSets.add(createDataSet(chartEntry,1,R.color.red));
                secondTotalText.setText(sectionTotal);
            }
        }
        BarData result = new BarData(dataSets);
        // Bars sit one x unit apart, so a width of 0.68 leaves a gap of 0.32 between the two bars.
        result.setBarWidth(0.68f);
        return result;
    }

    private BarDataSet createDataSet(ChartEntry entry, int position, int color) {
        final BarEntry barEntry = new BarEntry(position, (float) entry.value);
        // Each data set holds exactly one bar and no label, which fits the disabled legend; the
        // colour is a resource id resolved here against the view's context.
        final BarDataSet dataSet = new BarDataSet(Collections.singletonList(barEntry), null);
        dataSet.setColor(ContextCompat.getColor(getContext(), color));
        dataSet.setDrawValues(false);
        return dataSet;
    }
}
