// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setMinOffset(float offset) { }
    public void setDrawValueAboveBar(boolean enabled) { }

    @Override
    protected void drawData(Canvas canvas) {
        float maxX = 0, maxY = 0;
        for (DataSet set : data.getDataSets())
            for (Entry e : set.entries) { maxX = Math.max(maxX, e.x); maxY = Math.max(maxY, e.y); }
        float slot = getWidth() / (maxX + 1), h = getHeight();
        for (DataSet set : data.getDataSets()) {
            paint.setColor(set.colorAt(0));
            for (Entry e : set.entries) {
                float left = slot * (e.x + (1 - data.barWidth) / 2);
                canvas.drawRect(left, maxY > 0 ? h - h * e.y / maxY : h, left + slot * data.barWidth, h, paint);
            }
        }
    }
}
