/*
 * Fetches document buckets from the backend through a Retrofit interface and wraps each successful
 * response in a success Resource. fetchDocumentBuckets asks for a community's and user's buckets,
 * optionally filtered by a search. fetchMoreDocumentBuckets pages further into one bucket by
 * offset and limit, with the same filters. Failures pass through as onError rather than as a
 * Resource, and each request runs when its Observable is subscribed.
 */
package com.pelnorio.android.mycommunity.data.repository;

import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.documents.viewObject.DocumentBucket;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The community's documents in buckets, from the backend.
 */
public class DocumentRepository {

    public interface DocumentService {
        /**
         * Retrofit leaves a query parameter out when its value is null, so a null search sends no
         * search filter.
         */
        @GET("document-buckets")
        Observable<List<DocumentBucket>> getDocumentBuckets(@Query("communityId") long communityId, @Query("userId") String userId,
                                                            @Query("search") String query);

        /**
         * bucketId is URL-encoded into the path. The response has the same bucket-list shape as
         * the first call.
         */
        @GET("document-buckets/{bucketId}/documents")
        Observable<List<DocumentBucket>> getMoreDocuments(@Path("bucketId") String bucketId, @Query("offset") int offset,
                                                          @Query("limit") int limit, @Query("communityId") long communityId,
                                                          @Query("userId") String userId, @Query("search") String query);
    }

    private final DocumentService service = ServiceFactory.create(DocumentService.class);

    public Observable<Resource<List<DocumentBucket>>> fetchDocumentBuckets(long communityId, String userId, String query, boolean force) {
        return service.getDocumentBuckets(communityId, userId, query).map(Resource::success);
    }

    public Observable<Resource<List<DocumentBucket>>> fetchMoreDocumentBuckets(String bucketId, int offset, int limit, long communityId,
                                                                               String userId, String query, boolean force) {
        return service.getMoreDocuments(bucketId, offset, limit, communityId, userId, query).map(Resource::success);
    }
}
