/*
 * Draws a card with a line chart of five monthly money series: administrative fund, sinking fund,
 * bank, invest and service-charge arrears. The constructor inflates the layout and styles the
 * chart once. Each setData call then walks the list once: it puts each month at the x value of its
 * index in all five series, records one axis label per month, and tracks the overall minimum and
 * maximum before building the datasets. Once the chart holds the data, its computed legend entries
 * are copied into the ScrollableLegend.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.RegionalisationUtils;
import com.pelnorio.android.mycommunity.data.entity.MonthlyBalance;

import java.util.LinkedList;
import java.util.List;

public class MonthlyBalanceView extends CardView
{
	/**
	 * Series colours, one per dataset; each also becomes the legend swatch colour, since
	 * ScrollableLegend reads it back from the chart's legend entries.
	 */
	private static final int adminFundColor = Color.rgb(255, 198, 0);
	private static final int sinkFundColor = Color.rgb(97, 216, 80);
	private static final int bankColor = Color.rgb(6, 149, 208);
	private static final int investColor = Color.rgb(197, 20, 255);
	private static final int serviceChargeColor = Color.rgb(247, 77, 98);
    private static final int axisLineColor = Color.rgb(204, 204, 204);
	private static final int gridColor = Color.rgb(153, 153, 153);
    
	private LineChart lineChart;
	private ScrollableLegend legend;
	
	public MonthlyBalanceView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public MonthlyBalanceView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		
		initView(context);
	}
	
	private void initView(Context context)
	{
		// Attaching to this card makes the layout's views its children, which lets the
		// findViewById calls that follow find the chart and legend.
		LayoutInflater.from(context).inflate(R.layout.view_monthly_balances, this, true);
		
        configureChart(context);

		// Must be set before setData runs, which clears and fills it.
		legend = findViewById(R.id.legend);
	}

	private void configureChart(Context context)
    {
        int textColor = ContextCompat.getColor(context, R.color.text_color_secondary);

        lineChart = findViewById(R.id.chart);

        lineChart.getXAxis().setTextColor(textColor);
        lineChart.getXAxis().setTextSize(6.0f);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setLabelRotationAngle(-45.0f);
        lineChart.getXAxis().setAxisLineColor(axisLineColor);
		lineChart.getXAxis().setGridColor(gridColor);

        lineChart.getAxisLeft().setTextColor(textColor);
        lineChart.getAxisLeft().setTextSize(6.0f);
        lineChart.getAxisLeft().setAxisLineColor(axisLineColor);
        lineChart.getAxisLeft().setDrawGridLines(true);
        lineChart.getAxisLeft().setGridColor(gridColor);
        lineChart.getAxisLeft().setValueFormatter(new YAxisValueFormatter());

        lineChart.getAxisRight().setEnabled(false);

        // The built-in legend is hidden, but the chart still computes its entries, which setData
        // hands to the ScrollableLegend.
        lineChart.getLegend().setEnabled(false);

        lineChart.setDescription(null);

        lineChart.setNoDataTextColor(textColor);
        lineChart.setTouchEnabled(false);
    }
	
	public void setData(List<MonthlyBalance> data)
    {
        // Old values and legend rows are cleared only when an earlier call left data in the chart.
        // A null or empty list therefore leaves the chart without data.
        if(lineChart.getData() != null)
		{
			lineChart.clearValues();
			legend.clear();
		}

        if(data == null || data.isEmpty())
		{
            return;
        }

        List<Entry> adminFundBalances = new LinkedList<>();
        List<Entry> sinkFundBalances = new LinkedList<>();
        List<Entry> bankBalances = new LinkedList<>();
        List<Entry> investBalances = new LinkedList<>();
        List<Entry> serviceCharges = new LinkedList<>();

        List<String> labels = new LinkedList<>();

        // Starting from the largest float and its negation lets the first value replace both
        // bounds. Float.MIN_VALUE would not work for the maximum because it is the smallest
        // positive float, not the most negative one.
        float minValue = Float.MAX_VALUE;
        float maxValue = -Float.MAX_VALUE;

		// The index i is both the x value in every series and the position of the month's label.
		// With three months, all five series use x 0, 1 and 2, and labels 0 to 2 name them.
		for(int i = 0; i < data.size(); ++i)
        {
            MonthlyBalance monthlyBalance = data.get(i);

            // Each amount is read with floatValue, so a null amount in any month throws a
            // NullPointerException. Every value also widens the shared min and max.
            float adminFund = monthlyBalance.getAdministrativeFundBalance().floatValue();
            minValue = Math.min(minValue, adminFund);
            maxValue = Math.max(maxValue, adminFund);
            adminFundBalances.add(new Entry(i, adminFund));

            float sinkFund = monthlyBalance.getSinkFundBalance().floatValue();
            minValue = Math.min(minValue, sinkFund);
            maxValue = Math.max(maxValue, sinkFund);
            sinkFundBalances.add(new Entry(i, sinkFund));

            float bank = monthlyBalance.getBankBalance().floatValue();
            minValue = Math.min(minValue, bank);
            maxValue = Math.max(maxValue, bank);
            bankBalances.add(new Entry(i, bank));

            float invest = monthlyBalance.getInvestBalance().floatValue();
            minValue = Math.min(minValue, invest);
            maxValue = Math.max(maxValue, invest);
            investBalances.add(new Entry(i, invest));

            float serviceCharge = monthlyBalance.getServiceChargeArrears().floatValue();
			minValue = Math.min(minValue, serviceCharge);
			maxValue = Math.max(maxValue, serviceCharge);
            serviceCharges.add(new Entry(i, serviceCharge));

            labels.add(monthlyBalance.getLabel());
        }
        
        Context context = getContext();
		// Fund labels depend on the current region from the session. This cast fails unless the
		// application context is MyCommunityApp.
		long regionId = ((MyCommunityApp) context.getApplicationContext()).getSession().getRegionId();
        // With one month each series is a single point, which createDataSet draws as a dot instead
        // of a line.
        boolean singleEntry = data.size() == 1;

        LineDataSet adminFundData = createDataSet(RegionalisationUtils.getAdministrativeFundLabel(context, regionId), adminFundColor, adminFundBalances, singleEntry);
        LineDataSet sinkFundData = createDataSet(RegionalisationUtils.getSinkingFundLabel(context, regionId), sinkFundColor, sinkFundBalances, singleEntry);
        LineDataSet bankData = createDataSet(context.getString(R.string.bank), bankColor, bankBalances, singleEntry);

        LineDataSet investData = createDataSet(context.getString(R.string.invest), investColor, investBalances, singleEntry);
        LineDataSet serviceChargeData = createDataSet(context.getString(R.string.serviceCharge), serviceChargeColor, serviceCharges, singleEntry);

        // The order of the datasets here is the order of their legend entries, and so of the rows
        // in ScrollableLegend.
        LineData lineData = new LineData(adminFundData, sinkFundData, bankData, investData, serviceChargeData);

        // Forcing exactly one label per month keeps labels on the integer x positions, so
        // IndexAxisValueFormatter maps each one to labels.get(i).
        lineChart.getXAxis().setLabelCount(data.size(), true);
        lineChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        
        // The axis is pinned to the exact lowest and highest values across all five series, with
        // no padding. For values from -200 to 1500, the axis runs from -200 to 1500.
        lineChart.getAxisLeft().setAxisMinimum(minValue);
        lineChart.getAxisLeft().setAxisMaximum(maxValue);

		// Setting the data is what makes the chart recompute its legend, so this call must come
		// before the legend entries are read.
		lineChart.setData(lineData);

        legend.setEntries(lineChart.getLegend().getEntries());

        lineChart.invalidate();
    }

    /**
     * Builds one series with its label and colour and no value text on the points; circles are
     * drawn only in the single-entry case.
     */
    private LineDataSet createDataSet(String label, int color, List<Entry> data, boolean singleEntry)
	{
		LineDataSet dataSet = new LineDataSet(data, label);
        dataSet.setColor(color);
        dataSet.setDrawValues(false);
		dataSet.setDrawCircles(singleEntry);

		// a single point cannot be drawn as a line, so show it as a filled circle
		if(singleEntry)
		{
            dataSet.setCircleColor(color);
            dataSet.setDrawCircleHole(false);
		}

		dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

		return dataSet;
	}

    /**
     * Data binding calls bindData with the value of the chartData attribute, which goes straight
     * to setData.
     */
    public static final class BindingAdapter
	{
		@androidx.databinding.BindingAdapter("chartData")
		public static void bindData(MonthlyBalanceView view, List<MonthlyBalance> data)
		{
			view.setData(data);
		}
	}
}
