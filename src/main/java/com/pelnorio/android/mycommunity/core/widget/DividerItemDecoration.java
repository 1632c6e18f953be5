/*
 * Draws a one-dip grey line under each attached RecyclerView child except the last, inset on both
 * sides by the standard spacing. The paint is built once in the constructor, and the flag chosen
 * there decides whether the child at adapter position 0 also goes without a line.
 */
package com.pelnorio.android.mycommunity.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;
    private final boolean skipFirstDivider;

    public DividerItemDecoration(Context context) {
        this(context, true);
    }

    /**
     * When skipFirstDivider is true, the child for which parent.getChildAdapterPosition returns 0 gets no line. The
     * one-argument constructor turns this on.
     */
    public DividerItemDecoration(Context context, boolean skipFirstDivider) {
        this.skipFirstDivider = skipFirstDivider;
        this.paint = new Paint();
        this.paint.setColor(ContextCompat.getColor(context, R.color.divider_grey));
        // One dip is converted to pixels for the current screen. For example, it becomes 2 px at
        // density 2.0.
        this.paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final float lineInset = parent.getResources().getDimension(R.dimen.spacing_std);

        // With zero or one attached child, the loop body never runs.
        for (int i = 0; i < parent.getChildCount() - 1; i++) { // last item don't draw divider
            View view = parent.getChildAt(i);

            if (!skipFirstDivider || parent.getChildAdapterPosition(view) != 0) {
                // Example: a child with left 0 and right 1080 and an inset of 48 px gets a line
                // from x 48 to x 1032 along its bottom edge.
                float startLinePoint = view.getLeft() + lineInset;
                float stopLinePoint = view.getRight() - lineInset;
                c.drawLine(
                        startLinePoint,
                        view.getBottom(),
                        stopLinePoint,
                        view.getBottom(),
                        paint
                );
            }
        }
    }
}
