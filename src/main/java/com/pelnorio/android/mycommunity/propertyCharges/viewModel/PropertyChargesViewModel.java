/*
 * Loads a unit's basic details and its charges for a date range from two repositories and exposes
 * both as LiveData for the charges screen. Each load reads the property and unit from the app's
 * Session, subscribes on the IO scheduler, delivers on the main thread and is handed to
 * addDisposable. A unit-details load comes first; after the first result, each later result starts
 * a charges load with the fromDate and toDate stored here, so the date setters must be called
 * before refreshing. The filter type lives in its own LiveData and none of the loads read it.
 */
package com.pelnorio.android.mycommunity.propertyCharges.viewModel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.Session;
import com.pelnorio.android.mycommunity.core.download.viewModel.BaseDownloadableViewModel;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;
import com.pelnorio.android.mycommunity.core.retrofit.ServiceFactory;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;
import com.pelnorio.android.mycommunity.data.entity.Charge;
import com.pelnorio.android.mycommunity.data.entity.PropertyId;
import com.pelnorio.android.mycommunity.data.repository.BasicUnitDetailsRepository;
import com.pelnorio.android.mycommunity.data.repository.PropertyChargesRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PropertyChargesViewModel extends BaseDownloadableViewModel<Charge,
        PropertyChargesRepository> {

    private final Session session;

    private final BasicUnitDetailsRepository unitDetailsRepository;

    private final MutableLiveData<Resource<BasicUnitDetails>> unitDetails;

    private final MutableLiveData<Resource<PagedList<Charge>>> charges;

    private MutableLiveData<Integer> filterType;

    private final SingleLiveEvent<NavigationEvent> navigationEvents;

    /**
     * Lower bound of the charges range, passed as-is to the repository; it is 0 until setFromDate
     * is called.
     */
    private long fromDate;

    /**
     * Upper bound of the charges range; it is 0 until setToDate is called.
     */
    private long toDate;

    /**
     * Becomes false after the first unit-details result; while it is true, a result updates only
     * unitDetails.
     */
    private boolean initialLoad;

    public PropertyChargesViewModel(final Application application,
                                    final PropertyChargesRepository chargesRepository,
                                    final BasicUnitDetailsRepository unitDetailsRepository) {
        super(application, chargesRepository);

        Preconditions.checkNotNull(chargesRepository, "Charges Repo can't be null");
        Preconditions.checkNotNull(unitDetailsRepository, "Unit Details Repo can't be null");

        // The cast requires the application to be a MyCommunityApp; any other Application makes
        // construction throw ClassCastException.
        session = ((MyCommunityApp) application).getSession();

        this.unitDetailsRepository = unitDetailsRepository;

        unitDetails = new MutableLiveData<>();
        charges = new MutableLiveData<>();

        filterType = new MutableLiveData<>();

        this.navigationEvents = new SingleLiveEvent<>();

        initialLoad = true;
    }

    public LiveData<NavigationEvent> getNavigationEvents() {
        return navigationEvents;
    }

    public LiveData<Resource<BasicUnitDetails>> getUnitDetails() {
        return unitDetails;
    }

    public LiveData<Resource<PagedList<Charge>>> getCharges() {
        return charges;
    }

    public void refresh() {
        // Passes true as forceReload only when the base class reports a refresh is due or the
        // global ServiceFactory.forceReload flag is set; otherwise it passes false.
        loadUnitDetails(session.getPropertyId(), session.getUnitNumber(), session.getUnitId(),
                isRefreshNeeded() || ServiceFactory.forceReload);

        // Runs right after the load is started, not when its result arrives.
        updateLastRefresh();
    }

    /**
     * Always forces the reload and, unlike refresh, does not call updateLastRefresh.
     */
    public void forceRefresh() {
        loadUnitDetails(session.getPropertyId(), session.getUnitNumber(), session.getUnitId(), true);
    }

    private void loadUnitDetails(final PropertyId propertyId, final String unitNumber,
                                 final String unitCode, final boolean forceReload) {
        // The same forceReload value is later forwarded to the charges load, so a forced
        // unit-details load also forces the charges.
        addDisposable(unitDetailsRepository.getBasicUnitDetails(propertyId, unitNumber, unitCode, forceReload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Resource<BasicUnitDetails>>() {
                    @Override
                    public void accept(Resource<BasicUnitDetails> resource) throws Exception {
                        // Each emitted resource is published unchanged before deciding whether to
                        // load charges.
                        unitDetails.setValue(resource);
                        // The first unit details result doesn't trigger a charges load
                        if (!initialLoad) {
                            // Reads the fromDate and toDate fields as they are when each result
                            // arrives, not when the load was started.
                            loadCharges(propertyId, fromDate, toDate, forceReload);
                        }

                        // Cleared after the first result of any kind, so a second emission from
                        // the same stream, or the next refresh, does load charges.
                        initialLoad = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // initialLoad is left as it is on error, so if the first load fails, the
                        // next successful result still does not load charges.
                        unitDetails.setValue(Resource.error(R.string.error_message_generic));
                    }
                }));
    }

    public void reloadCharges() {
        // Skips the unit-details step and always forces a reload over the stored date range.
        loadCharges(session.getPropertyId(), fromDate, toDate, true);
    }

    private void loadCharges(final PropertyId propertyId, final long fromDate,
                             final long toDate, final boolean reload) {
        addDisposable(getRepository().getCharges(propertyId, fromDate, toDate, reload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs on the thread that subscribes, so charges switches to
                        // loading synchronously in loadCharges; setValue there needs that caller
                        // to be on the main thread.
                        charges.setValue(Resource.loading());
                    }
                }).subscribe(new Consumer<Resource<PagedList<Charge>>>() {
                    @Override
                    public void accept(Resource<PagedList<Charge>> resource) throws Exception {
                        charges.setValue(resource);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors become a generic error resource on charges instead of
                        // reaching the caller.
                        charges.setValue(Resource.error(R.string.error_message_generic));
                    }
                }));
    }

    public void navigateToPayment(final Bundle bundle) {
        final Bundle paymentBundle = new Bundle();

        // Only acts once unit details carrying data have arrived; otherwise the call does nothing
        // and the caller's bundle is dropped.
        if (null != getUnitDetails()
                && null != getUnitDetails().getValue()
                && null != getUnitDetails().getValue().data) {
            paymentBundle.putString("payment_system_base_url",
                    getUnitDetails()
                            .getValue()
                            .data
                            .getPaymentSystemBaseUrl());

            // The event carries two bundles: the one built here with the payment base URL, and the
            // caller's bundle unchanged.
            navigationEvents.setValue(new NavigationEvent("com.pelnorio.android.mycommunity.action.property.pay",
                    paymentBundle, bundle));
        }
    }

    /**
     * Returned as MutableLiveData, so callers can set the value directly as well as through
     * setFilterType.
     */
    public MutableLiveData<Integer> getFilterType() {
        return filterType;
    }

    public void setFilterType(final int filterType) {
        this.filterType.setValue(filterType);
    }

    public long getFromDate() {
        return fromDate;
    }

    /**
     * Only stored; it takes effect on the next charges load, not at once.
     */
    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public long getToDate() {
        return toDate;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }
}
