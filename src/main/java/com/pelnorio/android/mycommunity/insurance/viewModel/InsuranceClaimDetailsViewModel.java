/*
 * Keeps one claim as a resource: first filled from the claim the screen passes in, then replaced
 * by a fresh copy fetched by reference number through the base load helper. Opening comments or
 * documents emits a one-shot navigation event whose extras carry the claim currently held.
 * setClaim must run before load, which needs the stored reference number.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.insurance.service.InsuranceService;

/**
 * One claim: shown at once as given, then loaded again by its reference; opens its comments and documents.
 */
public class InsuranceClaimDetailsViewModel extends InsuranceBaseViewModel {

    private final MutableLiveData<Resource<InsuranceClaim>> claim = new MutableLiveData<>();
    private final SingleLiveEvent<NavigationEvent> navigationEvents = new SingleLiveEvent<>();
    private String referenceNumber;

    public InsuranceClaimDetailsViewModel(Application application, InsuranceService service) {
        super(application, service);
    }

    public void setClaim(InsuranceClaim claim) {
        referenceNumber = claim.getReferenceNumber();
        // Published as success at once, so details show before any network call.
        this.claim.setValue(Resource.success(claim));
    }

    public void load(boolean force) {
        // Goes through the base load, so a failed reload keeps the claim already shown as the
        // error's data.
        load(service.getClaim(referenceNumber), claim);
    }

    public LiveData<Resource<InsuranceClaim>> getClaimResource() {
        return claim;
    }

    public LiveData<NavigationEvent> getNavigationEvents() {
        return navigationEvents;
    }

    public void openComments() {
        open("com.pelnorio.android.mycommunity.action.insurance.claim.comments");
    }

    public void openDocuments() {
        open("com.pelnorio.android.mycommunity.action.insurance.claim.documents");
    }

    private void open(String action) {
        Bundle extras = new Bundle();
        // Passes whatever claim data the current resource holds under param_claim for the screen
        // being opened.
        extras.putParcelable("param_claim", claim.getValue().data);
        navigationEvents.setValue(new NavigationEvent(action, extras, null));
    }
}
