package com.pelnorio.android.mycommunity.services.storeServices;

import com.pelnorio.android.mycommunity.data.entity.ServiceCategory;
import com.pelnorio.android.mycommunity.services.storeServices.payload.StorePackageSpecSearchResult;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The services store: its categories with their first packages, and one page of a category's
 * packages from an offset.
 */
public interface StoreService {

    @GET("store/categories")
    Single<List<ServiceCategory>> getCategories();

    @GET("store/packages/search")
    Single<List<StorePackageSpecSearchResult>> search(@Query("category") long category, @Query("sort") String sort,
                                                      @Query("offset") int offset);
}
