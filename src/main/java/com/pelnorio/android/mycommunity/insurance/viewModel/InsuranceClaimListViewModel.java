/*
 * Holds the claims of one policy, fetched by policy number through the base load helper. That
 * helper publishes loading first and, on failure, keeps any list shown before.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.insurance.service.InsuranceService;

import java.util.List;

/**
 * The claims of one policy.
 */
public class InsuranceClaimListViewModel extends InsuranceBaseViewModel {

    private final MutableLiveData<Resource<List<InsuranceClaim>>> claims = new MutableLiveData<>();

    public InsuranceClaimListViewModel(Application application, InsuranceService service) {
        super(application, service);
    }

    public LiveData<Resource<List<InsuranceClaim>>> getClaims() {
        return claims;
    }

    public void load(String policyNumber) {
        // Each call starts a new request, so calling again with the same number reloads the list.
        load(service.getClaims(policyNumber), claims);
    }
}
