/*
 * Keeps the balance and the selected tab's events as LiveData Resources. setSelectedTab records
 * the tab and loads. load fetches the events of that tab's type, wraps them with page, and, unless
 * eventsOnly is set, also fetches the balance. Each call sends new requests whether or not a value
 * is already present.
 */
package com.pelnorio.android.mycommunity.billing.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.service.BillingService;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.BillingBalance;
import com.pelnorio.android.mycommunity.data.entity.BillingEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The billing balance and the events of the selected tab (0 invoices, 1 payments) of the user.
 */
public class BillingEventListViewModel extends BaseBillingListViewModel {

    /**
     * Indexed by selectedTab: 0 gives INVOICE and 1 gives PAYMENT, so the tab must be 0 or 1 when
     * load runs.
     */
    private static final String[] TYPES = {"INVOICE", "PAYMENT"};

    private final BillingService service;
    private final String username;
    private final MutableLiveData<Resource<BillingBalance>> balance = new MutableLiveData<>();
    private final MutableLiveData<Resource<PagedList<BillingEvent>>> events = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts at 0, so a load before any tab is selected fetches invoices.
     */
    private int selectedTab;

    public BillingEventListViewModel(BillingService service, String username) {
        this.service = service;
        this.username = username;
    }

    public LiveData<Resource<BillingBalance>> getBalance() {
        return balance;
    }

    public LiveData<Resource<PagedList<BillingEvent>>> getEvents() {
        return events;
    }

    /**
     * Loads the tab's events, and the balance the first time.
     */
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        // The balance stays null until its first result arrives, whether success or error. So it
        // is fetched on the first selection, and again on any selection made before that result
        // comes back.
        load(balance.getValue() != null, false);
    }

    /**
     * Loads the selected tab's events and, unless eventsOnly, the balance; each load asks the server.
     */
    public void load(boolean eventsOnly, boolean force) {
        if (!eventsOnly) {
            disposables.add(service.getBalance(username).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(b -> balance.setValue(Resource.success(b)),
                            e -> balance.setValue(Resource.error(R.string.error_message_generic))));
        }
        // The events get a loading state before the request; the balance gets none.
        events.setValue(Resource.loading());
        // page runs before observeOn, so the PagedList is built off the main thread. This request
        // and the balance request run independently.
        disposables.add(service.getEvents(username, TYPES[selectedTab]).map(BaseBillingListViewModel::page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> events.setValue(Resource.success(list)),
                        e -> events.setValue(Resource.error(R.string.error_message_generic))));
    }

    @Override
    protected void onCleared() {
        // Disposes pending requests so no result reaches LiveData after the model is cleared.
        disposables.clear();
    }
}
