/*
 * Keeps two independent pieces of store state in LiveData. One is a categories Resource that moves
 * from loading to success or to a generic error message. The other is a category's packages,
 * accumulated page by page, with a hasMore flag. Requests are subscribed on the io scheduler and
 * observed on the main thread, where every LiveData write is made with setValue. Each subscription
 * is handed to addDisposable.
 */
package com.pelnorio.android.mycommunity.services.storeServices.viewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.ServiceCategory;
import com.pelnorio.android.mycommunity.services.storeServices.StoreService;
import com.pelnorio.android.mycommunity.services.storeServices.payload.StorePackageSpecSearchResult;
import com.pelnorio.android.mycommunity.services.storeServices.util.StoreServicesUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The store's categories, and the packages of one category loaded page after page until a page
 * comes back empty.
 */
public class StoreServicesViewModel extends BaseViewModel {

    private final StoreService storeService;
    private final MutableLiveData<Resource<List<ServiceCategory>>> categories = new MutableLiveData<>();
    private final MutableLiveData<List<StorePackageSpecSearchResult>> packages = new MutableLiveData<>();
    /**
     * Starts true, before any page has been seen, and becomes false only through an empty or
     * failed page.
     */
    private final MutableLiveData<Boolean> hasMore = new MutableLiveData<>(true);
    /**
     * Guards loadMore against overlapping requests. It is set in loadMore and cleared in doFinally
     * after observeOn, so it is only touched on the main thread.
     */
    private boolean loading;

    public StoreServicesViewModel(Application application, StoreService storeService) {
        super(application);
        this.storeService = storeService;
    }

    public LiveData<Resource<List<ServiceCategory>>> getCategories() {
        return categories;
    }

    public LiveData<List<StorePackageSpecSearchResult>> getPackages() {
        return packages;
    }

    public LiveData<Boolean> getHasMore() {
        return hasMore;
    }

    public void loadCategories() {
        categories.setValue(Resource.loading());
        addDisposable(storeService.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> categories.setValue(Resource.success(list)),
                        throwable -> categories.setValue(Resource.error(R.string.error_message_generic))));
    }

    /**
     * Asks for the page after the packages loaded so far; a failed page ends the list.
     */
    public void loadMore(ServiceCategory category) {
        if (loading) {
            return;
        }
        loading = true;
        // A copy, so the list already published in packages is never mutated. The new page is
        // appended to the copy, which is then published. Its size is the next offset: with 20
        // packages loaded, the request asks for offset 20.
        final List<StorePackageSpecSearchResult> loaded = packages.getValue() == null
                ? new ArrayList<>() : new ArrayList<>(packages.getValue());
        addDisposable(storeService.search(category.getRemoteId(), StoreServicesUtils.toSortKey(category.getType()),
                loaded.size())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> loading = false)
                .subscribe(page -> {
                    loaded.addAll(page);
                    // An empty page is the only success that ends paging. A short but non-empty
                    // page leaves hasMore true, so one more request is made and its empty reply
                    // stops it.
                    hasMore.setValue(!page.isEmpty());
                    packages.setValue(loaded);
                }, throwable -> {
                    // A failure keeps the packages loaded so far and stops paging. Republishing
                    // them triggers the list observer, which then reads hasMore as false.
                    hasMore.setValue(false);
                    packages.setValue(loaded);
                }));
    }
}
