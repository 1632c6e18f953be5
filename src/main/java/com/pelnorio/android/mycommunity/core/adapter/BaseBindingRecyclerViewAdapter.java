package com.pelnorio.android.mycommunity.core.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list whose rows are data-binding layouts: each row's item goes into the binding variable of
 * its holder, and a tap on a row reports the row's item.
 */
public abstract class BaseBindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item);
    }

    private List<T> items;
    private OnItemClickListener<T> onItemClickListener;

    protected abstract View inflateItemView(ViewGroup parent, int viewType);

    protected abstract BindingViewHolder createBindingViewHolder(View view, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(inflateItemView(parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((BindingViewHolder) holder, position);
    }

    public void onBindViewHolder(BindingViewHolder holder, int position) {
        bindItem(holder, holder.itemView, getItem(position));
    }

    /**
     * The listener is read at tap time, so one set after binding still gets the taps.
     */
    protected void bindItem(BindingViewHolder holder, View view, final T item) {
        holder.getBinding().setVariable(holder.getVariableId(), item);
        holder.getBinding().executePendingBindings();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Null for a position outside the list, e.g. RecyclerView.NO_POSITION.
     */
    public T getItem(int position) {
        return items == null || position < 0 || position >= items.size() ? null : items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Rows are moved, added and removed by comparing the old items with the new ones through
     * {@link #areItemsTheSame} and equals. A list showing rows beside its items (a total row) is
     * redrawn whole, as the diff knows the items alone.
     */
    public void setItems(final List<T> newItems) {
        final List<T> oldItems = items;
        final int oldCount = getItemCount();
        items = newItems;
        if (oldItems == null || newItems == null || oldItems == newItems
                || oldCount != oldItems.size() || getItemCount() != newItems.size()) {
            notifyDataSetChanged();
            return;
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return BaseBindingRecyclerViewAdapter.this.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).equals(newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    protected boolean areItemsTheSame(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;
        private final int variableId;

        public BindingViewHolder(View itemView, int variableId) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            this.variableId = variableId;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public int getVariableId() {
            return variableId;
        }
    }
}
