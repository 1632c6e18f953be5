/*
 * Gives each RecyclerView item a leading gap. The side is chosen from the list's current layout
 * manager on every offset query: left for a horizontal LinearLayoutManager, top for anything else.
 */
package com.pelnorio.android.mycommunity.core.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed space before every item: at its left in a horizontal list, above it otherwise.
 */
public class LeadingSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public LeadingSpaceItemDecoration(float space) {
        // Rounded to whole pixels, so 7.5 becomes 8.
        this.space = Math.round(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
            outRect.left = space;
        } else {
            // Any layout manager that is not a horizontal LinearLayoutManager, a vertical one
            // included, gets the gap on top.
            outRect.top = space;
        }
    }
}
