/*
 * Fetches all of a user's open or closed support requests in one call and wraps them in a
 * PagedList that only slices that in-memory list. Both paging executors run tasks directly on the
 * calling thread. So building the list inside map loads the first slice on whichever thread
 * delivers the response.
 */
package com.pelnorio.android.mycommunity.data.repository;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.data.entity.SupportRequest;

import java.util.List;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user's support requests from the backend, open or not, as a paged list.
 */
public class SupportRequestRepository {

    public interface SupportRequestService {
        @GET("support-requests")
        Observable<List<SupportRequest>> getSupportRequests(@Query("userId") String userId, @Query("open") boolean open);
    }

    private static final Executor DIRECT = Runnable::run;

    private final SupportRequestService service = ServiceFactory.create(SupportRequestService.class);

    public Observable<Resource<PagedList<SupportRequest>>> getSupportRequests(String userId, boolean openState, boolean forceRequest) {
        return service.getSupportRequests(userId, openState).map(requests -> Resource.success(
                new PagedList.Builder<>(new ListDataSource(requests), 20).setFetchExecutor(DIRECT).setNotifyExecutor(DIRECT).build()));
    }

    /** Pages of a list already fetched. */
    private static class ListDataSource extends PositionalDataSource<SupportRequest> {
        private final List<SupportRequest> requests;

        ListDataSource(List<SupportRequest> requests) {
            this.requests = requests;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<SupportRequest> callback) {
            // The paging helpers clamp to the list's size. For example, 100 requests and the
            // default initial hint of three pages give items 0 to 59 with a total of 100, while an
            // empty list gives an empty first slice.
            int start = computeInitialLoadPosition(params, requests.size());
            callback.onResult(requests.subList(start, start + computeInitialLoadSize(params, start, requests.size())), start, requests.size());
        }

        @Override
        public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<SupportRequest> callback) {
            // Math.min keeps the last range inside the list, e.g. start 80 with load size 20 on
            // 100 items gives items 80 to 99.
            callback.onResult(requests.subList(params.startPosition, Math.min(requests.size(), params.startPosition + params.loadSize)));
        }
    }
}
