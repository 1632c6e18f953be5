// Stands in for MPAndroidChart (com.github.mikephil.charting), only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData> extends View {
    protected T data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The description and the legend are held but never drawn, unlike MPAndroidChart, which draws
     * both unless disabled.
     */
    private Description description = new Description();
    private final Legend legend = new Legend(this);
    private String noDataText = "";

    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(T data) { this.data = data; }
    public T getData() { return data; }
    public void clear() { data = null; invalidate(); }
    public void clearValues() { data = null; invalidate(); }
    public void setDescription(Description description) { this.description = description; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { paint.setColor(color); }
    /**
     * Ignored, since this stub handles no touch; MPAndroidChart charts take taps and gestures by
     * default.
     */
    public void setTouchEnabled(boolean enabled) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
        } else drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);
}
