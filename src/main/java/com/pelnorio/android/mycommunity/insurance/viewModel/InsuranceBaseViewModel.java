package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.insurance.service.InsuranceService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The insurance screens' view models: each loads from the insurance service into a resource.
 */
public abstract class InsuranceBaseViewModel extends BaseViewModel {

    protected final InsuranceService service;

    public InsuranceBaseViewModel(Application application, InsuranceService service) {
        super(application);
        this.service = service;
    }

    /**
     * Publishes loading, then the answer, or the generic error keeping the data shown before.
     */
    protected <T> void load(Single<T> call, final MutableLiveData<Resource<T>> result) {
        final T shown = result.getValue() != null ? result.getValue().data : null;
        result.setValue(Resource.loading());
        addDisposable(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> result.setValue(Resource.success(data)),
                        throwable -> result.setValue(Resource.error(R.string.error_message_generic, shown))));
    }
}
