/*
 * Wraps an in-memory list as a PagedList for the paged adapters. A positional data source serves
 * slices of that same list.
 */
package com.pelnorio.android.mycommunity.core.util;

import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import java.util.List;

/**
 * A loaded list as a PagedList, for the paged adapters.
 */
public class PagedListUtils {

    /**
     * The whole list as one page.
     */
    public static <T> PagedList<T> of(final List<T> list) {
        // The page size equals the list size, at least 1 because it must be positive, so the
        // initial load delivers everything. Both executors run inline, so build() loads
        // synchronously; an empty list gives page size 1 and zero items.
        return new PagedList.Builder<>(new PositionalDataSource<T>() {
            @Override
            public void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback) {
                callback.onResult(list, 0, list.size());
            }

            @Override
            public void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback) {
                // The end is clamped to the list size: for 25 items, start 20 and loadSize 10
                // gives items 20 to 24.
                callback.onResult(list.subList(params.startPosition, Math.min(list.size(), params.startPosition + params.loadSize)));
            }
        }, new PagedList.Config.Builder().setPageSize(Math.max(1, list.size())).setEnablePlaceholders(false).build())
                .setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build();
    }
}
