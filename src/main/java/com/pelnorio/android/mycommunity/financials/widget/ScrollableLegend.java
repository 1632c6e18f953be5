/*
 * Shows chart legend entries in a vertical RecyclerView. The chart views pass in the LegendEntry
 * array their chart computed through setEntries, and clear empties it. LegendAdapter keeps that
 * array, makes one styled TextView per row and tints a swatch with each entry's colour. An item
 * decoration spaces the rows apart.
 */
package com.pelnorio.android.mycommunity.financials.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.components.LegendEntry;
import com.pelnorio.android.mycommunity.R;

/**
 * List of chart legend entries, one a line, each a capitalised text item with a coloured swatch.
 * The chart views turn off their built-in legends and use this instead.
 */
public class ScrollableLegend extends RecyclerView
{
    public ScrollableLegend(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ScrollableLegend(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context)
    {
        // Vertical and not reversed, so rows appear in the order of the entries array.
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        setAdapter(new LegendAdapter());

        addItemDecoration(new ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state)
            {
                // A view being removed can report NO_POSITION, which is -1, so it also receives
                // the top offset.
                int itemPosition = parent.getChildAdapterPosition(view);

                // Spacing only between items. The first item has no top offset; each later one
                // gets 12dp.
                if(itemPosition != 0)
                {
                    // Converted from dp to pixels for the screen; at density 2.0 this is 24
                    // pixels.
                    outRect.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, view.getResources().getDisplayMetrics());
                }
            }
        });
    }

    /**
     * Package-private, so only the chart views in this package feed it; each call replaces the
     * whole list.
     */
    void setEntries(LegendEntry[] entries)
    {
        ((LegendAdapter) getAdapter()).setEntries(entries);
    }

    void clear()
    {
        setEntries(new LegendEntry[0]);
    }

    private static final class LegendAdapter extends Adapter<LegendViewHolder>
    {
        /**
         * Null until the first setEntries call; getItemCount treats that as zero rows.
         */
        private LegendEntry[] entries;

        @Override
        public LegendViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return createLegendViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(LegendViewHolder holder, int position)
        {
            bindEntry(holder, position);
        }

        private void setEntries(LegendEntry[] entries)
        {
            // The caller's array is stored as given, and notifyDataSetChanged rebinds every row.
            this.entries = entries;

            notifyDataSetChanged();
        }

        public LegendViewHolder createLegendViewHolder(ViewGroup parent, int viewType)
        {
            TextView textView = new TextView(parent.getContext());
            TextViewCompat.setTextAppearance(textView, R.style.MyCommunity_TextAppearance_Tag);
            textView.setAllCaps(true);

            return new LegendViewHolder(textView);
        }

        public void bindEntry(LegendViewHolder holder, int position)
        {
            LegendEntry e = entries[position];

            TextView itemView = (TextView) holder.itemView;
            itemView.setText(e.label);

            // The swatch resource must be a GradientDrawable, or this cast throws. mutate gives
            // this row its own drawable state, so setColor does not recolour other swatches loaded
            // from the same resource.
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(itemView.getContext(), R.drawable.swatch);
            drawable.mutate();
            drawable.setColor(e.formColor);

            itemView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // Leaves a 4dp gap between the swatch and the label text.
            itemView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, itemView.getResources().getDisplayMetrics()));
        }

        @Override
        public int getItemCount()
        {
            return entries == null ? 0 : entries.length;
        }

    }

    private static final class LegendViewHolder extends ViewHolder
    {
        private LegendViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
