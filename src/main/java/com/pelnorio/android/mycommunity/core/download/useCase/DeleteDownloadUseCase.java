/*
 * The entity is captured when the observable is built. On subscription the file at its local uri
 * is removed and the entity's download fields are reset.
 */
package com.pelnorio.android.mycommunity.core.download.useCase;

import android.net.Uri;

import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.data.entity.DownloadableEntity;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Deletes an entity's local copy and marks it not downloaded; emits one (null) item when done.
 */
public class DeleteDownloadUseCase extends BaseUseCase<Void> {

    private DownloadableEntity entity;

    public DeleteDownloadUseCase withEntityToDelete(DownloadableEntity entity) {
        this.entity = entity;
        return this;
    }

    public Observable<Void> buildObservable() {
        // The entity is captured, so a later withEntityToDelete does not affect this observable.
        final DownloadableEntity entity = this.entity;
        return Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The local uri is parsed and only its path is used. The result of delete() is
                // ignored, so a file that is already gone still leaves the entity reset below.
                new File(Uri.parse(entity.getLocalUri()).getPath()).delete();
                entity.setDownloaded(false);
                entity.setLocalUri(null);
                return null;
            }
        });
    }
}
