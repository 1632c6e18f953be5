/*
 * Holds the insurance policies of the property in the current session, fetched through the base
 * load helper.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.Insurance;
import com.pelnorio.android.mycommunity.insurance.service.InsuranceService;

import java.util.List;

/**
 * The insurance policies of the session's property.
 */
public class InsuranceListViewModel extends InsuranceBaseViewModel {

    private final MutableLiveData<Resource<List<Insurance>>> insurances = new MutableLiveData<>();

    public InsuranceListViewModel(Application application, InsuranceService service) {
        super(application, service);
    }

    public LiveData<Resource<List<Insurance>>> getInsurances() {
        return insurances;
    }

    public void load() {
        // The property is read from the app's session at call time, so a load after the session's
        // property changes fetches that property's policies.
        load(service.getInsurances(((MyCommunityApp) getApplication()).getSession().getPropertyId().getPropertyRefId()), insurances);
    }
}
