/*
 * The id is captured when the observable is built. On subscription it stops the matching call
 * registered by DownloadUseCase and emits that id.
 */
package com.pelnorio.android.mycommunity.core.download.useCase;

import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Stops a running download and emits its id.
 */
public class CancelDownloadUseCase extends BaseUseCase<Long> {

    private long downloadId;

    public CancelDownloadUseCase withDownloadId(long downloadId) {
        this.downloadId = downloadId;
        return this;
    }

    public Observable<Long> buildObservable() {
        // The id is copied here, so a later withDownloadId does not change which download this
        // observable cancels.
        final long id = downloadId;
        return Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                // An unknown or finished id does nothing here, and the id is still emitted.
                DownloadUseCase.cancel(id);
                return id;
            }
        });
    }
}
