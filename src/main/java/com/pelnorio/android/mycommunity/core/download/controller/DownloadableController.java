package com.pelnorio.android.mycommunity.core.download.controller;

import android.os.Bundle;

import com.pelnorio.android.mycommunity.core.download.view.DownloadableView;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.data.entity.DownloadableEntity;

/**
 * A controller that downloads entities' files for its {@link DownloadableView}.
 */
public interface DownloadableController<VM extends ViewModel, V extends DownloadableView<VM, V, C>, C extends DownloadableController<VM, V, C>> extends SupervisingController<VM, V, C> {

    void restoreDownload(Bundle savedInstance);

    void cancelDownload(long downloadId);

    /**
     * Removes the local copy, then downloads the entity again.
     */
    void deleteDownload(DownloadableEntity downloadable);
}
