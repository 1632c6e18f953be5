/*
 * Draws a card with a bar chart of collected fees, one bar per month. The constructor inflates the
 * layout and styles the chart once. Each setData call clears the chart, places each item's fee at
 * the x value of its index with a matching entry in a label array, and sets the result as the
 * chart's only dataset. BindingAdapter connects the chartData attribute to setData.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.MonthlyCollectionDetail;

import java.util.LinkedList;
import java.util.List;

public class MonthlyCollectionDetailsView extends CardView
{
    private static final int axisLineColor = Color.rgb(204, 204, 204);
    private static final int gridColor = Color.rgb(153, 153, 153);

    private static final int barColor = Color.rgb(6, 149, 208);

    private BarChart chart;

    public MonthlyCollectionDetailsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MonthlyCollectionDetailsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_monthly_collection_details, this, true);

        chart = findViewById(R.id.chart);

        int textColor = ContextCompat.getColor(context, R.color.text_color_secondary);

        chart.getXAxis().setTextColor(textColor);
        chart.getXAxis().setTextSize(6.0f);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setLabelRotationAngle(-45.0f);
        chart.getXAxis().setAxisLineColor(axisLineColor);
        chart.getXAxis().setGridColor(gridColor);

        chart.getAxisLeft().setTextColor(textColor);
        chart.getAxisLeft().setTextSize(6.0f);
        chart.getAxisLeft().setAxisLineColor(axisLineColor);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getAxisLeft().setGridColor(gridColor);
        chart.getAxisLeft().setValueFormatter(new YAxisValueFormatter());

        chart.getAxisRight().setEnabled(false);

        chart.getLegend().setEnabled(false);

        chart.setDescription(null);
        // Shown whenever setData leaves the chart without data, which happens for a null or empty
        // list.
        chart.setNoDataText(getContext().getString(R.string.no_data));
        chart.setNoDataTextColor(textColor);
        chart.setTouchEnabled(false);
    }

    public void setData(List<MonthlyCollectionDetail> data)
    {
        // The clear runs on every call, before the empty check, so a null or empty list replaces
        // any old bars with the no-data text.
        chart.clear();

        if(data == null || data.isEmpty())
        {
            return;
        }

        List<BarEntry> entries = new LinkedList<>();
        // Sized to the list, so labels[i] names the bar at x value i.
        String[] labels = new String[data.size()];

        for(int i = 0; i < data.size(); ++i)
        {
            MonthlyCollectionDetail monthlyCollectionDetail = data.get(i);

            // A null fee amount throws a NullPointerException here.
            float collectedFees = monthlyCollectionDetail.getCollectedFees().floatValue();
            entries.add(new BarEntry(i, collectedFees));

            labels[i] = monthlyCollectionDetail.getLabel();
        }

        // The dataset has no label; the built-in legend is off and this class keeps no separate
        // legend, so a label would never appear.
        BarDataSet dataSet = new BarDataSet(entries, null);

        dataSet.setDrawValues(false);
        dataSet.setColor(barColor);

        BarData barData = new BarData(dataSet);

        // One forced label per bar keeps the labels on integer x values; for 12 months there are
        // 12 labels, mapped by index.
        chart.getXAxis().setLabelCount(data.size(), true);
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));

        // No minimum or maximum is fixed on the y axis here, so the chart picks its own range.
        chart.setData(barData);

        chart.invalidate();
    }

    public static final class BindingAdapter
    {
        @androidx.databinding.BindingAdapter("chartData")
        public static void bindData(MonthlyCollectionDetailsView view, List<MonthlyCollectionDetail> data)
        {
            view.setData(data);
        }
    }
}
