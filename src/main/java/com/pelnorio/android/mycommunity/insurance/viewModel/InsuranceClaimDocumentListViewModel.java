/*
 * Loads the documents of one claim through the insurance service, reached as the download base
 * class's repository. Loading, success and error are all published on one live data. Selecting a
 * document hands it to the base class's requestDownload.
 */
package com.pelnorio.android.mycommunity.insurance.viewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.download.viewModel.BaseDownloadableViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.CommunityAttachment;
import com.pelnorio.android.mycommunity.insurance.service.InsuranceService;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The documents of one claim; a selected one is handed to the screen to download.
 */
public class InsuranceClaimDocumentListViewModel extends BaseDownloadableViewModel<CommunityAttachment, InsuranceService> {

    private final MutableLiveData<Resource<List<CommunityAttachment>>> documents = new MutableLiveData<>();

    public InsuranceClaimDocumentListViewModel(Application application, InsuranceService service) {
        super(application, service);
    }

    public LiveData<Resource<List<CommunityAttachment>>> getDocuments() {
        return documents;
    }

    public void load(String claimReference) {
        documents.setValue(Resource.loading());
        // Unlike the base insurance load helper, a failure here publishes an error built without
        // the earlier list.
        addDisposable(getRepository().getDocuments(claimReference).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> documents.setValue(Resource.success(list)),
                        throwable -> documents.setValue(Resource.error(R.string.error_message_generic))));
    }

    public void select(CommunityAttachment document) {
        requestDownload(document);
    }
}
