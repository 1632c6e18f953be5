/*
 * Publishes one user's statements as a Resource. load marks it loading, fetches the whole list,
 * wraps it with page into a PagedList, and sets success or the generic error on the main thread.
 * Each load sends a new request, and pending requests are disposed when the model is cleared.
 */
package com.pelnorio.android.mycommunity.billing.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.service.BillingService;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.Statement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's billing statements.
 */
public class StatementListViewModel extends BaseBillingListViewModel {

    private final BillingService service;
    private final String username;
    private final MutableLiveData<Resource<PagedList<Statement>>> statements = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public StatementListViewModel(BillingService service, String username) {
        this.service = service;
        this.username = username;
    }

    public LiveData<Resource<PagedList<Statement>>> getStatements() {
        return statements;
    }

    public void load() {
        // setValue requires the main thread; the fragment calls load from its view and refresh
        // callbacks.
        statements.setValue(Resource.loading());
        disposables.add(service.getStatements(username).map(BaseBillingListViewModel::page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> statements.setValue(Resource.success(list)),
                        e -> statements.setValue(Resource.error(R.string.error_message_generic))));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
