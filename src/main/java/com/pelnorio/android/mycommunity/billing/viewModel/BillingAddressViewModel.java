/*
 * Holds the address screen's state as LiveData: the countries, the address wrapped in a Resource,
 * and three flags for fetching, saving, and whether Save may be pressed. load requests the
 * countries and the address together and publishes them only when both arrive. submit checks the
 * address it holds, turns Save off while the PUT runs, and then replaces the address with the
 * server's copy, or with an error that still carries the edited address. All requests are kept in
 * one CompositeDisposable, which is cleared with the model.
 */
package com.pelnorio.android.mycommunity.billing.viewModel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.service.BillingService;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.BillingAddress;
import com.pelnorio.android.mycommunity.data.entity.Country;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's billing address and the countries it may be in, from the server; the address, edited
 * in place, is saved back once complete.
 */
public class BillingAddressViewModel extends ViewModel {

    private final BillingService service;
    private final String username;
    private final MutableLiveData<Resource<List<Country>>> countries = new MutableLiveData<>();
    private final MutableLiveData<Resource<BillingAddress>> billingAddress = new MutableLiveData<>();
    /**
     * All three flags start false, so Save stays off until a first load succeeds.
     */
    private final MutableLiveData<Boolean> fetching = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> submitting = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> submitEnabled = new MutableLiveData<>(false);
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BillingAddressViewModel(BillingService service, String username) {
        this.service = service;
        this.username = username;
    }

    public LiveData<Resource<List<Country>>> getCountries() {
        return countries;
    }

    public LiveData<Resource<BillingAddress>> getBillingAddress() {
        return billingAddress;
    }

    public LiveData<Boolean> getFetching() {
        return fetching;
    }

    public LiveData<Boolean> getSubmitting() {
        return submitting;
    }

    public LiveData<Boolean> getSubmitEnabled() {
        return submitEnabled;
    }

    /**
     * Loads the countries, then the address, so its country can be selected among them; unless
     * forced, only when no address is in yet, so edits survive.
     */
    public void load(boolean force) {
        // Any address Resource counts as loaded, including the error left by a failed load, so
        // after a failure only load(true) asks the server again.
        if (!force && billingAddress.getValue() != null) {
            return;
        }
        fetching.setValue(true);
        // zip emits only when both requests succeed. If either fails, the error branch runs once
        // and neither value is published.
        disposables.add(Single.zip(service.getCountries(), service.getAddress(username), Pair::create)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    countries.setValue(Resource.success(loaded.first));
                    billingAddress.setValue(Resource.success(loaded.second));
                    fetching.setValue(false);
                    submitEnabled.setValue(true);
                }, e -> {
                    // On failure the countries keep their earlier value and submitEnabled is left
                    // unchanged.
                    billingAddress.setValue(Resource.error(R.string.error_load));
                    fetching.setValue(false);
                }));
    }

    /**
     * Saves the edited address; an incomplete one is refused with its message.
     */
    public void submit() {
        // This is the same address object the LiveData holds, so edits the form made in place are
        // what get checked and sent.
        final BillingAddress address = billingAddress.getValue().data;
        if (!address.isComplete()) {
            // The error keeps the address as its data, so the form still shows what was typed.
            billingAddress.setValue(Resource.error(R.string.billing_address_incomplete, address));
            return;
        }
        // Save is turned off before the request starts, so a second tap cannot post the address
        // twice.
        submitting.setValue(true);
        submitEnabled.setValue(false);
        disposables.add(service.saveAddress(username, address)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success, after error, and on disposal, so both flags
                    // are restored however the save ends.
                    submitting.setValue(false);
                    submitEnabled.setValue(true);
                })
                .subscribe(saved -> billingAddress.setValue(Resource.success(saved)),
                        e -> billingAddress.setValue(Resource.error(R.string.error_message_generic, address))));
    }

    @Override
    protected void onCleared() {
        // Disposing pending requests here stops their callbacks from setting LiveData after the
        // model is gone.
        disposables.clear();
    }
}
