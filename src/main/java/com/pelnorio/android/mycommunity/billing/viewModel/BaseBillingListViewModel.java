/*
 * The shared base of the billing list view models. It turns a billing menu selection into a
 * navigation event naming an action. Its page helper wraps a list that was already fetched whole
 * into a PagedList, so a paged adapter can show it.
 */
package com.pelnorio.android.mycommunity.billing.viewModel;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;

import java.util.List;

/**
 * A billing list whose menu items lead to the other billing screens.
 */
public abstract class BaseBillingListViewModel extends ViewModel {

    private final SingleLiveEvent<NavigationEvent> navigationEvent = new SingleLiveEvent<>();

    public LiveData<NavigationEvent> getNavigationEvent() {
        return navigationEvent;
    }

    /**
     * The statements item leads to the statement list, the card item to the card details, the address item to the
     * billing address.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        // Any other item id returns false, so the host can handle that item itself.
        String action;
        if (item.getItemId() == R.id.billing_statements) {
            action = "com.pelnorio.android.mycommunity.action.billing.statements";
        } else if (item.getItemId() == R.id.billing_card) {
            action = "com.pelnorio.android.mycommunity.action.billing.credit_card";
        } else if (item.getItemId() == R.id.billing_address) {
            action = "com.pelnorio.android.mycommunity.action.billing.address";
        } else {
            return false;
        }
        // setValue must run on the main thread, which is where menu callbacks arrive. The event
        // carries only the action and an empty bundle.
        navigationEvent.setValue(new NavigationEvent(action, new Bundle(), null));
        return true;
    }

    /**
     * A paged list over a list loaded whole.
     */
    protected static <T> PagedList<T> page(final List<T> list) {
        // loadInitial hands over the whole list with null keys before and after, so the list ends
        // there and loadBefore and loadAfter are never asked for more. For example, 45 items
        // arrive as one initial page of 45 even though the page size is 20. build requires both
        // executors to be set, and it runs loadInitial on the calling thread.
        return new PagedList.Builder<>(new PageKeyedDataSource<Integer, T>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, T> callback) {
                callback.onResult(list, null, null);
            }

            @Override
            public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
            }

            @Override
            public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
            }
        }, 20).setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
    }
}
