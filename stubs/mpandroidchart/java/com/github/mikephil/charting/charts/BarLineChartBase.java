// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** A chart over x slots 0..n-1 and a y range, with the enabled axes' labels and grid drawn around its plot. */
public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    /**
     * The right axis is kept but never drawn here, while MPAndroidChart draws it unless it is
     * disabled.
     */
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    /**
     * Ignored here; MPAndroidChart keeps this minimum offset around the chart's content.
     */
    public void setMinOffset(float offset) { }

    @Override
    protected void drawData(Canvas canvas) {
        float min = 0, max = 0, density = getResources().getDisplayMetrics().density;
        int count = 1;
        for (DataSet set : data.getDataSets())
            for (Entry e : set.entries) { min = Math.min(min, e.y); max = Math.max(max, e.y); count = Math.max(count, Math.round(e.x) + 1); }
        if (axisLeft.minimum != null) min = axisLeft.minimum;
        if (axisLeft.maximum != null) max = axisLeft.maximum;
        if (max <= min) max = min + 1;
        RectF plot = new RectF(0, 0, getWidth(), getHeight());
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (axisLeft.enabled) {
            text.setTextSize(axisLeft.textSize * density);
            for (int i = 0; i < axisLeft.labelCount; i++)
                plot.left = Math.max(plot.left, text.measureText(axisLeft.formatter.getFormattedValue(min + (max - min) * i / (axisLeft.labelCount - 1))) + 4 * density);
        }
        double angle = Math.toRadians(xAxis.labelRotation);
        if (xAxis.enabled) {
            text.setTextSize(xAxis.textSize * density);
            float widest = 0;
            for (int i = 0; i < count; i++) widest = Math.max(widest, text.measureText(xAxis.formatter.getFormattedValue(i)));
            plot.bottom -= widest * Math.abs(Math.sin(angle)) + text.getTextSize() * Math.abs(Math.cos(angle)) + 4 * density;
        }
        plot.top += axisLeft.textSize * density / 2;
        if (axisLeft.enabled) {
            text.setColor(axisLeft.textColor);
            text.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < axisLeft.labelCount; i++) {
                float value = min + (max - min) * i / (axisLeft.labelCount - 1), y = yOf(plot, value, min, max);
                paint.setColor(axisLeft.gridColor);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
                canvas.drawText(axisLeft.formatter.getFormattedValue(value), plot.left - 2 * density, y + text.getTextSize() / 3, text);
            }
        }
        if (xAxis.enabled) {
            text.setTextSize(xAxis.textSize * density);
            text.setColor(xAxis.textColor);
            text.setTextAlign(xAxis.labelRotation < 0 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                float x = xOf(plot, i, count), y = plot.bottom + text.getTextSize() + 2 * density;
                canvas.save();
                canvas.rotate(xAxis.labelRotation, x, y);
                canvas.drawText(xAxis.formatter.getFormattedValue(i), x, y, text);
                canvas.restore();
            }
        }
        drawPlot(canvas, plot, min, max, count);
    }

    protected abstract void drawPlot(Canvas canvas, RectF plot, float min, float max, int count);

    protected static float xOf(RectF plot, float x, int count) { return plot.left + plot.width() * (x + 0.5f) / count; }

    protected static float yOf(RectF plot, float y, float min, float max) { return plot.bottom - plot.height() * (y - min) / (max - min); }
}
