// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Ignored, because this stub draws no value labels at all; MPAndroidChart draws each bar's
     * value above or inside the bar.
     */
    public void setDrawValueAboveBar(boolean enabled) { }

    @Override
    protected void drawPlot(Canvas canvas, RectF plot, float min, float max, int count) {
        float width = plot.width() / count * data.barWidth, base = yOf(plot, Math.max(min, Math.min(max, 0)), min, max);
        for (DataSet set : data.getDataSets()) {
            paint.setColor(set.colorAt(0));
            for (Entry e : set.entries) {
                float x = xOf(plot, e.x, count), top = yOf(plot, e.y, min, max);
                canvas.drawRect(x - width / 2, Math.min(top, base), x + width / 2, Math.max(top, base), paint);
            }
        }
    }
}
