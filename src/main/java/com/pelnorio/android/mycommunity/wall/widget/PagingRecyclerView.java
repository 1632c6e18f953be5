/*
 * A RecyclerView whose adapter appends a loading row while more items may follow. Binding that
 * row, which happens when the list scrolls to its end, runs the onLoadMore callback; the caller
 * then passes the longer list, and whether still more may come, to setItems. Subclasses supply the
 * item views and holders, and binding sets each item on its holder's data binding variable.
 */
package com.pelnorio.android.mycommunity.wall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that loads more: while more items may come, its last row is a loading row, and showing
 * that row asks for the next items.
 */
public class PagingRecyclerView extends RecyclerView {

    public PagingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract static class PagingAdapter<T, VH extends BaseBindingRecyclerViewAdapter.BindingViewHolder>
            extends RecyclerView.Adapter<VH> {

        private List<T> items = new ArrayList<>();
        /**
         * This is true while more items may follow, and it adds the one loading row past the
         * items.
         */
        private boolean loadingMore;
        private Runnable onLoadMore;
        private BaseBindingRecyclerViewAdapter.OnItemClickListener<T> onItemClickListener;

        public PagingAdapter() {
        }

        protected abstract View inflatePagingItemView(ViewGroup parent, int viewType);

        protected abstract VH createViewHolder(View view, int viewType);

        public T getItem(int position) {
            // Positions past the items, that is the loading row, give null, which onBindViewHolder
            // reads as a load request.
            return position < items.size() ? items.get(position) : null;
        }

        @Override
        public int getItemCount() {
            // Example: 20 items with loadingMore give 21 rows, and the last one, at position 20,
            // is the loading row.
            return items.size() + (loadingMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // 1 marks an item row and -1 the loading row; onCreateViewHolder inflates the loading
            // indicator for -1.
            return position < items.size() ? 1 : -1;
        }

        public boolean isLoadingMore() {
            return loadingMore;
        }

        public void setItems(List<T> items, boolean loadingMore) {
            this.items = items;
            this.loadingMore = loadingMore;
            // The list is replaced and every row redrawn, so the loading row is added or removed
            // along with it.
            notifyDataSetChanged();
        }

        public void setOnLoadMore(Runnable onLoadMore) {
            this.onLoadMore = onLoadMore;
        }

        public void setOnItemClickListener(BaseBindingRecyclerViewAdapter.OnItemClickListener<T> listener) {
            onItemClickListener = listener;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return createViewHolder(viewType == -1 ? LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_loading_indicator, parent, false)
                    : inflatePagingItemView(parent, viewType), viewType);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            final T item = getItem(position);
            if (item == null) {
                // Each bind of the loading row asks again, so the callback may run more than once
                // before setItems changes the rows.
                onLoadMore.run();
                return;
            }
            holder.getBinding().setVariable(holder.getVariableId(), item);
            holder.getBinding().executePendingBindings();
            // The listener captures this bind's item, so a recycled view clicks for the item it
            // now shows.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, item));
        }
    }
}
