// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Each data set a line through its entries, in its colour, with a dot on each when it draws circles. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void drawPlot(Canvas canvas, RectF plot, float min, float max, int count) {
        float density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(2 * density);
        for (DataSet set : data.getDataSets()) {
            Path line = new Path();
            paint.setColor(set.colorAt(0));
            for (Entry e : set.entries) {
                float x = xOf(plot, e.x, count), y = yOf(plot, e.y, min, max);
                if (line.isEmpty()) line.moveTo(x, y);
                else line.lineTo(x, y);
                if (((LineDataSet) set).drawCircles) canvas.drawCircle(x, y, 3 * density, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
