package com.pelnorio.android.mycommunity.core.download.view;

import com.pelnorio.android.mycommunity.core.download.controller.DownloadableController;
import com.pelnorio.android.mycommunity.core.download.model.DownloadStatus;
import com.pelnorio.android.mycommunity.core.framework.SupervisedView;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.data.entity.DownloadableEntity;

/**
 * The view of a download: asks before downloading a file again, shows the progress, and gets the
 * finished file or the error.
 */
public interface DownloadableView<VM extends ViewModel, V extends DownloadableView<VM, V, C>, C extends DownloadableController<VM, V, C>> extends SupervisedView<VM, V, C> {

    void showConfirmation(DownloadableEntity download);

    void showProgress(long downloadId);

    void dismissProgress();

    void updateProgress(long downloadId, int progress);

    void onDownloadFinished(long downloadId, DownloadStatus status);

    void showError(int messageRes);
}
