// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.DataSet;

public class PieChart extends Chart<PieData> {
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Both are ignored, because only slices are drawn here; MPAndroidChart draws values and entry
     * labels by default.
     */
    public void setUsePercentValues(boolean enabled) { }
    public void setDrawEntryLabels(boolean enabled) { }

    @Override
    protected void drawData(Canvas canvas) {
        DataSet set = data.getDataSets().get(0);
        float total = 0, angle = -90;
        for (Entry e : set.entries) total += e.y;
        float r = Math.min(getWidth(), getHeight()) / 2f;
        RectF oval = new RectF(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        for (int i = 0; i < set.entries.size(); i++) {
            float sweep = 360 * set.entries.get(i).y / total;
            paint.setColor(set.colorAt(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
    }
}
