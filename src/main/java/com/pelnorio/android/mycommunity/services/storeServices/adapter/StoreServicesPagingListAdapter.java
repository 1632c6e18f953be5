/*
 * Pages package search results into rows and adds a loading row at the end while more items are
 * fetched. getItemViewType returns 1 for package rows and -1 for the trailing loading row, and
 * createViewHolder maps those same two values to holders, throwing for any other value. Each
 * package holder reports its first attachment to a window to an optional listener.
 */
package com.pelnorio.android.mycommunity.services.storeServices.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.services.storeServices.payload.StorePackageSpecSearchResult;
import com.pelnorio.android.mycommunity.wall.widget.PagingRecyclerView;

public class StoreServicesPagingListAdapter extends
        PagingRecyclerView.PagingAdapter<StorePackageSpecSearchResult,
                BaseBindingRecyclerViewAdapter.BindingViewHolder> {

    /**
     * Handed to each package holder when it is created; holders created while it is null never
     * notify.
     */
    private StoreServicesPagingListAdapter.OnPackageItemViewAttachedListener attachListener;
    public StoreServicesPagingListAdapter() {
        // Stable ids let RecyclerView keep rows matched to their items across updates.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(final int position) {
        StorePackageSpecSearchResult item = getItem(position);
        // Null items and items without a package spec all report id 0.
        if (item == null || item.getPackageSpec() == null) {
            return 0;
        } else {
            return item.getPackageSpec().getLocalId();
        }
    }

    @Override
    protected View inflatePagingItemView(final ViewGroup parent, final int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_store_service_item_list, parent, false);
    }

    @Override
    protected BaseBindingRecyclerViewAdapter.BindingViewHolder createViewHolder(final View view,final int viewType) {
        switch (viewType) {
            case 1:
                return new PackageViewHolder(view, attachListener);
            // -1 marks the trailing loading row chosen by getItemViewType.
            case -1:
                return new LoadingItemViewHolder(view);
            default:
                throw new IllegalStateException("Invalid view type: " + viewType);
        }
    }

    /**
     * Example: if getItemCount returns 11 while loading, position 10 gets -1 and positions 0 to 9
     * get 1; when not loading, every position gets 1.
     */
    @Override
    public int getItemViewType(final int position) {
        // The last position shows the loading item while more items are being loaded
        return isLoadingMore() && (position == getItemCount() - 1) ? -1 : 1;
    }

    /**
     * Holds no data; it only notifies the {@link OnPackageItemViewAttachedListener}
     * the first time its view is attached to a window.
     */
    private static class PackageViewHolder extends BaseBindingRecyclerViewAdapter.BindingViewHolder {

        PackageViewHolder(final View itemView, final OnPackageItemViewAttachedListener attachListener) {
            super(itemView, BR.item);
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (attachListener != null) {
                        attachListener.onPackageItemAttached();
                    }

                    // Removes itself after the first attach, so the listener fires at most once
                    // per holder, even when the view is recycled and attached again.
                    v.removeOnAttachStateChangeListener(this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                }
            });
        }
    }

    /**
     * Listener for handling view attached event.
     */
    public interface OnPackageItemViewAttachedListener {

        void onPackageItemAttached();
    }

    private static class LoadingItemViewHolder extends BaseBindingRecyclerViewAdapter.BindingViewHolder {

        LoadingItemViewHolder(final View itemView) {
            // Passes 0 as the binding variable id rather than BR.item.
            super(itemView, 0);
        }
    }
}
