/*
 * Draws a pie chart of ChartEntry values, one slice per entry, and shows its legend in a
 * ScrollableLegend. setData treats a null, empty or all-zero list as no data and clears both
 * views. Otherwise, colorsFor supplies at least one colour per slice, and buildPieData turns each
 * entry into a slice whose label joins value and text through a string resource. The chart's
 * computed legend entries are then copied into the ScrollableLegend.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.ChartEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Card with a title, a pie chart and a scrollable legend. The title comes from the label
 * attribute or from setLabel.
 */
public class PieChartView extends CardView
{
    /**
     * Thirty fixed colours, where slice i gets colour i. Lists of up to thirty entries therefore
     * always get the same colours in the same order.
     */
    private static final int[] sliceColors = {
            Color.rgb(6, 149, 208),
            Color.rgb(97, 216, 80),
            Color.rgb(247, 77, 98),
            Color.rgb(255, 198, 0),
            Color.rgb(197, 20, 255),
            Color.rgb(255, 114, 0),
            Color.rgb(23, 127, 8),
            Color.rgb(22, 96, 127),
            Color.rgb(88, 0, 117),
            Color.rgb(175, 20, 39),
            Color.rgb(146, 64, 0),
            Color.rgb(152, 219, 46),
            Color.rgb(7, 57, 124),
            Color.rgb(132, 35, 232),
            Color.rgb(228, 108, 123),
            Color.rgb(255, 220, 137),
            Color.rgb(91, 154, 53),
            Color.rgb(0, 196, 203),
            Color.rgb(154, 131, 178),
            Color.rgb(247, 77, 161),
            Color.rgb(255, 173, 107),
            Color.rgb(185, 242, 151),
            Color.rgb(108, 201, 239),
            Color.rgb(199, 143, 218),
            Color.rgb(255, 169, 180),
            Color.rgb(167, 129, 99),
            Color.rgb(115, 235, 166),
            Color.rgb(99, 147, 167),
            Color.rgb(255, 189, 253),
            Color.rgb(229, 162, 162)
    };

    private final Random random;
    private TextView labelView;
    private PieChart chart;
    private ScrollableLegend legend;

    public PieChartView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr);
        // Assigned after initView, which never uses it; only colorsFor does.
        random = new Random();
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        LayoutInflater.from(context).inflate(R.layout.view_pie_chart, this, true);

        setupLabel(context, attrs, defStyleAttr);
        configureChart();

        legend = findViewById(R.id.legend);
    }

    private void setupLabel(Context context, AttributeSet attrs, int defStyleAttr)
    {
        labelView = findViewById(R.id.label);

        // The title can come from the layout or a style. The TypedArray is recycled in finally, so
        // it is returned even if reading or setting the text throws.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.PieChartView, defStyleAttr, 0);

        try
        {
            // Without the attribute this is null, which leaves the title empty until setLabel is
            // called.
            String text = values.getString(R.styleable.PieChartView_label);

            labelView.setText(text);
        }
        finally
        {
            values.recycle();
        }
    }

    private void configureChart()
    {
        chart = findViewById(R.id.chart);

        chart.setUsePercentValues(false);
        // Slice labels are not drawn on the pie; they reach the user only through the
        // ScrollableLegend.
        chart.setDrawEntryLabels(false);
        chart.setDescription(null);
        chart.setContentDescription(null);
        chart.setHighlightPerTapEnabled(false);

        chart.getLegend().setEnabled(false);

        chart.setNoDataText(getContext().getString(R.string.no_data));
        chart.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.text_color_secondary));

        chart.setTouchEnabled(false);
    }

    public void setLabel(int resId)
    {
        labelView.setText(resId);
    }

    public void setLabel(String value)
    {
        labelView.setText(value);
    }

    public void setData(List<ChartEntry> data)
    {
        // An all-zero list gives nothing to divide, so it is handled like an empty one. For
        // entries 0.0 and 0.0, the card shows the no-data text and an empty legend.
        if(data == null || data.isEmpty() || !hasNonZeroValues(data))
        {
            chart.clear();
            legend.clear();

            return;
        }

        int[] colors = colorsFor(data.size());

        PieData pieData = buildPieData(data, colors);

        chart.setData(pieData);
        chart.invalidate();

        // Read after setData, which is when the chart recomputes its legend from the new slices.
        legend.setEntries(chart.getLegend().getEntries());
    }

    private boolean hasNonZeroValues(List<ChartEntry> data)
    {
        for(ChartEntry entry : data)
        {
            // An exact comparison, so any nonzero value counts, negative values included.
            if(entry.value != 0.0)
            {
                return true;
            }
        }

        return false;
    }

    // uses the fixed palette and pads it with random colours when there are more slices
    private int[] colorsFor(int requestedSize)
    {
        // With five entries, the whole thirty-colour palette is returned and only the first five
        // are used. With thirty-two, the palette is copied and two random colours fill indexes 30
        // and 31.
        if(sliceColors.length >= requestedSize)
        {
            return sliceColors;
        }

        int[] colors = new int[requestedSize];
        System.arraycopy(sliceColors, 0, colors, 0, sliceColors.length);

        for(int i = sliceColors.length; i < requestedSize; ++i)
        {
            // These colours come from the shared Random, so slices past the palette get different
            // colours on each setData call.
            colors[i] = Color.rgb(random.nextInt(), random.nextInt(), random.nextInt());
        }

        return colors;
    }

    private PieData buildPieData(List<ChartEntry> data, int[] colors)
    {
        List<PieEntry> entries = new ArrayList<>(data.size());

        for(ChartEntry entry : data)
        {
            // The slice size is the value narrowed to float. The legend text is chart_entry_format
            // filled with the value as a Double, then the label.
            PieEntry e = new PieEntry((float) entry.value, getContext().getString(R.string.chart_entry_format, Double.valueOf(entry.value), entry.label));
            entries.add(e);
        }

        // The dataset needs no label, since a pie legend lists the slice labels.
        PieDataSet dataSet = new PieDataSet(entries, null);

        dataSet.setColors(colors);
        dataSet.setDrawValues(false);

        return new PieData(dataSet);
    }

    public static final class BindingAdapter
    {
        @androidx.databinding.BindingAdapter("chartData")
        public static void bindData(PieChartView view, List<ChartEntry> data)
        {
            view.setData(data);
        }
    }
}
