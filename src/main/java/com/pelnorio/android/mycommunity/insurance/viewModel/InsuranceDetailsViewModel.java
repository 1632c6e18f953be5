/*
 * Holds one insurance policy, fetched by its numeric id through the base load helper, so a failed
 * reload keeps the policy already shown.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.Insurance;
import com.pelnorio.android.mycommunity.insurance.service.InsuranceService;

/**
 * One insurance policy, by id.
 */
public class InsuranceDetailsViewModel extends InsuranceBaseViewModel {

    private final MutableLiveData<Resource<Insurance>> insurance = new MutableLiveData<>();

    public InsuranceDetailsViewModel(Application application, InsuranceService service) {
        super(application, service);
    }

    public LiveData<Resource<Insurance>> getInsurance() {
        return insurance;
    }

    public void load(long insuranceId) {
        // Each call issues a new request; repeated calls are not merged.
        load(service.getInsurance(insuranceId), insurance);
    }
}
