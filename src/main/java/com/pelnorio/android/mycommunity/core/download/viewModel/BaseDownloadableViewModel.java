package com.pelnorio.android.mycommunity.core.download.viewModel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.pelnorio.android.mycommunity.core.framework.BaseViewModel;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;
import com.pelnorio.android.mycommunity.data.entity.DownloadableEntity;

/**
 * View model of a screen whose entities have files: holds the repository, and hands the entities
 * to download to the screen, which runs the download.
 */
public abstract class BaseDownloadableViewModel<E extends DownloadableEntity, R> extends BaseViewModel {

    private final R repository;
    private final SingleLiveEvent<E> downloadRequests = new SingleLiveEvent<>();

    public BaseDownloadableViewModel(Application application, R repository) {
        super(application);
        this.repository = repository;
    }

    protected R getRepository() {
        return repository;
    }

    public LiveData<E> getDownloadRequests() {
        return downloadRequests;
    }

    protected void requestDownload(E entity) {
        downloadRequests.setValue(entity);
    }
}
