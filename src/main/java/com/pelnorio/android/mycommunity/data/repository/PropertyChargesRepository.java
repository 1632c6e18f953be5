/*
 * Builds a paged list of a property's charges between from and to, loading numbered pages from the
 * service on demand. The list is built inside fromCallable when the Observable is subscribed.
 * Building it runs loadInitial at once, so page 0 is fetched on the subscribing thread and any
 * error there reaches subscribers as onError. Later pages load on the IO executor and are
 * announced on the main thread.
 */
package com.pelnorio.android.mycommunity.data.repository;

import androidx.annotation.NonNull;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.Charge;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.propertyCharges.service.PropertyChargesService;

import java.util.List;

import io.reactivex.Observable;

/**
 * The charges of a property in a period, as a list paged from the server 20 at a time.
 */
public class PropertyChargesRepository {

    private final PropertyChargesService service;

    public PropertyChargesRepository(PropertyChargesService service) {
        this.service = service;
    }

    public Observable<Resource<PagedList<Charge>>> getCharges(final PropertyId propertyId, final long from, final long to,
                                                              boolean reload) {
        return Observable.fromCallable(() -> Resource.success(new PagedList.Builder<>(new PageKeyedDataSource<Integer, Charge>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Charge> callback) {
                List<Charge> page = service.getCharges(propertyId.getPropertyRefId(), from, to, 0).blockingGet();
                // A first page with charges sets next key 1, while an empty one sets none so
                // nothing more loads. The null previous key means loadBefore is never asked for.
                callback.onResult(page, null, page.isEmpty() ? null : 1);
            }

            @Override
            public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Charge> callback) {
            }

            @Override
            public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Charge> callback) {
                List<Charge> page = service.getCharges(propertyId.getPropertyRefId(), from, to, params.key).blockingGet();
                // Paging stops only on an empty page. For example, pages 0 to 2 with 20, 20 and 5
                // charges still request page 3, and its emptiness ends the list. The 20 passed to
                // the builder is only the list's page size, not something sent to the server.
                callback.onResult(page, page.isEmpty() ? null : params.key + 1);
            }
        }, 20).setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build()));
    }
}
