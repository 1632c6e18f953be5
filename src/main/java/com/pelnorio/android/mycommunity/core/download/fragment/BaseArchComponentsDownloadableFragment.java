package com.pelnorio.android.mycommunity.core.download.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.core.download.controller.BaseDownloadableController;
import com.pelnorio.android.mycommunity.core.download.model.DownloadStatus;
import com.pelnorio.android.mycommunity.core.download.useCase.CancelDownloadUseCase;
import com.pelnorio.android.mycommunity.core.download.useCase.DeleteDownloadUseCase;
import com.pelnorio.android.mycommunity.core.download.useCase.DownloadUseCase;
import com.pelnorio.android.mycommunity.core.download.viewModel.BaseDownloadableViewModel;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.data.entity.DownloadableEntity;

/**
 * Downloadable screen on an androidx view model, made by the factory of the module named by
 * getScreenName(). Downloads run through a BaseDownloadableController with this fragment as its
 * view; entities come from startDownload or from the view model's download requests. A
 * SwipeRefreshLayout around the list refreshes the screen.
 */
public abstract class BaseArchComponentsDownloadableFragment<E extends DownloadableEntity, VM extends BaseDownloadableViewModel<E, ?>>
        extends BaseDownloadableFragment implements SwipeRefreshLayout.OnRefreshListener {

    private VM viewModel;
    private SwipeRefreshLayout refreshLayout;

    protected abstract Class<VM> getViewModelClass();

    protected abstract int getRecyclerId();

    protected abstract String getScreenName();

    protected abstract void onRetry();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, MyCommunityApp.getInstance().getViewModelFactory(getScreenName()))
                .get(getViewModelClass());
    }

    @Override
    protected SupervisingController createSupervisingController() {
        return new BaseDownloadableController(this, null, new DownloadUseCase(requireContext()),
                new CancelDownloadUseCase(), new DeleteDownloadUseCase()) {
        };
    }

    @Override
    protected ViewModel createViewModel() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewParent parent = view.findViewById(getRecyclerId()).getParent();
        if (parent instanceof SwipeRefreshLayout) {
            refreshLayout = (SwipeRefreshLayout) parent;
            refreshLayout.setOnRefreshListener(this);
        }
        viewModel.getDownloadRequests().observe(getViewLifecycleOwner(), new Observer<E>() {
            @Override
            public void onChanged(E entity) {
                startDownload(entity);
            }
        });
    }

    public VM getViewModel() {
        return viewModel;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Asks for the storage permission, then downloads the entity (or offers its local copy).
     */
    protected void startDownload(E entity) {
        checkPermission(entity);
    }

    @Override
    protected void onStoragePermissionGranted(Object payload) {
        ((BaseDownloadableController) controller).startDownload((DownloadableEntity) payload);
    }

    @Override
    public void onDownloadFinished(long downloadId, DownloadStatus status) {
        super.onDownloadFinished(downloadId, status);
        onDownloadStatus(status);
    }

    /**
     * Called with the status of each finished download.
     */
    protected void onDownloadStatus(DownloadStatus status) {
    }

    /**
     * A subclass's hook for an empty list; nothing here calls it.
     */
    public void onNoData() {
    }

    @Override
    public void refresh() {
        onRetry();
    }

    @Override
    public void markPropertyChanged() {
    }

    @Override
    protected int getNavigationItemId() {
        return 0;
    }
}
