/*
 * Drives the download, cancel and delete-then-redownload flows for a downloadable view by turning
 * use-case observables into calls on that view. startDownload and deleteDownload each build an
 * observable that works on the io scheduler and delivers on the main thread. Each one is cached
 * under a single key so that restoreDownload can resubscribe after the view is recreated, and its
 * subscription is registered with the base controller. DownloadDocumentSubscriber maps every
 * DownloadStatus to a progress dialog, an error, a finished download or a progress update, and it
 * clears the cached observable when the stream completes. Both subscribers hold their targets
 * through weak references, so events that arrive after the view is gone are ignored.
 */
package com.pelnorio.android.mycommunity.core.download.controller;

import android.app.DownloadManager;
import android.os.Bundle;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.download.model.DownloadStatus;
import com.pelnorio.android.mycommunity.core.download.useCase.CancelDownloadUseCase;
import com.pelnorio.android.mycommunity.core.download.useCase.DeleteDownloadUseCase;
import com.pelnorio.android.mycommunity.core.download.useCase.DownloadUseCase;
import com.pelnorio.android.mycommunity.core.download.view.DownloadableView;
import com.pelnorio.android.mycommunity.core.framework.BaseController;
import com.pelnorio.android.mycommunity.core.framework.Navigator;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.data.entity.DownloadableEntity;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public abstract class BaseDownloadableController<
        VM extends ViewModel,
        V extends DownloadableView<VM, V, C>,
        C extends BaseDownloadableController<VM, V, C>
        > extends BaseController<VM, V, C> implements DownloadableController<VM, V, C> {

    /**
     * One key is shared by startDownload, deleteDownload and restoreDownload. A newer flow
     * replaces the observable cached by an earlier one, so only the latest flow can be restored.
     */
    private static final String KEY_DOWNLOAD_DOCUMENT_OBSERVABLE = "download_document_observable";
    private final DownloadUseCase downloadUseCase;
    private final CancelDownloadUseCase cancelDownloadUseCase;
    private final DeleteDownloadUseCase deleteDownloadUseCase;

    /**
     * All three use cases are checked against null before they are stored. The download use case
     * serves both startDownload and the second half of deleteDownload.
     */
    protected BaseDownloadableController(final V view, final Navigator navigator,
            final DownloadUseCase downloadUseCase, final CancelDownloadUseCase cancelDownloadUseCase,
            final DeleteDownloadUseCase deleteDownloadUseCase) {
        super(view, navigator);

        Preconditions.checkNotNull(downloadUseCase, "DownloadUseCase can't be null");
        Preconditions.checkNotNull(cancelDownloadUseCase, "CancelDownloadUseCase can't be null");
        Preconditions.checkNotNull(deleteDownloadUseCase, "DeleteDownloadUseCase can'e be null");

        this.downloadUseCase = downloadUseCase;
        this.cancelDownloadUseCase = cancelDownloadUseCase;
        this.deleteDownloadUseCase = deleteDownloadUseCase;
    }

    @Override
    public void restoreDownload(final Bundle savedInstance) {
        final Observable<?> observable = getCachedObservable(KEY_DOWNLOAD_DOCUMENT_OBSERVABLE);
        if (observable == null) {
            return;
        }

        addSubscription(observable.subscribe(new DownloadDocumentSubscriber(this, view)));
    }

    public void startDownload(final DownloadableEntity downloadable) {
        // An entity that is already downloaded is not fetched again. Instead the view asks for
        // confirmation, which in BaseDownloadableFragment leads either to deleteDownload or to
        // opening the local file.
        if (downloadable.isDownloaded()) {
            view.showConfirmation(downloadable);
            return;
        }

        final Observable<DownloadStatus> observable = downloadUseCase.withEntity(downloadable)
                .buildObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The observable is cached before subscribing, so a view recreated while the download is
        // running can reattach to the same stream through restoreDownload.
        cacheObservable(KEY_DOWNLOAD_DOCUMENT_OBSERVABLE, observable);

        addSubscription(observable.subscribe(new DownloadDocumentSubscriber(this, view)));
    }

    @Override
    public void cancelDownload(final long downloadId) {
        // No schedulers are applied here, so the work runs wherever the cancel use case's
        // observable runs. Each emitted item is read by CancelDownloadSubscriber as a Long
        // download id.
        cancelDownloadUseCase.withDownloadId(downloadId)
                .buildObservable()
                .subscribe(new CancelDownloadSubscriber(view));
    }

    // Removes the local copy first, then downloads the entity again.
    @Override
    public void deleteDownload(final DownloadableEntity downloadable) {
        // The delete observable emits Void. Each emission is flat-mapped into a new download
        // observable for the same entity, so the subscriber sees the usual DownloadStatus stream
        // once the delete has emitted.
        final Observable observable = deleteDownloadUseCase.withEntityToDelete(downloadable)
                .buildObservable()
                .flatMap(new Func1<Void, Observable<DownloadStatus>>() {
                    @Override
                    public Observable<DownloadStatus> call(final Void aVoid) {
                        return downloadUseCase.withEntity(downloadable).buildObservable();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The observable is cached under the same key as startDownload's, replacing any earlier
        // flow, so restoreDownload reattaches to this delete-and-redownload stream.
        cacheObservable(KEY_DOWNLOAD_DOCUMENT_OBSERVABLE, observable);

        addSubscription(observable.subscribe(new DownloadDocumentSubscriber(this, view)));
    }

    /**
     * The class is static and keeps only a weak reference to the view, so a pending cancel does
     * not hold the view in memory. If the reference has been cleared, both callbacks do nothing.
     */
    private static final class CancelDownloadSubscriber implements Observer {

        private final WeakReference<DownloadableView<?, ?, ?>> viewRef;

        private CancelDownloadSubscriber(final DownloadableView<?, ?, ?> view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onCompleted() {
            // nothing to do
        }

        @Override
        public void onError(final Throwable e) {
            Timber.e(e, "Error canceling file download");
            DownloadableView<?, ?, ?> view = viewRef.get();
            if (view != null) {
                view.showError(R.string.download_cancel_error);
            }
        }

        @Override
        public void onNext(final Object o) {
            // Items are cast to Long. An item of any other type throws ClassCastException at this
            // point.
            notifyCanceled((Long) o);
        }

        /**
         * This only closes the progress dialog. The id is not used to choose which dialog to
         * close.
         */
        public void notifyCanceled(final Long downloadId) {
            DownloadableView<?, ?, ?> view = viewRef.get();
            if (view != null) {
                view.dismissProgress();
            }
        }
    }

    /**
     * The subscriber for download and redownload streams. The weak controller reference is used
     * only to clear the cache, and the weak view reference receives every status and error.
     */
    private static final class DownloadDocumentSubscriber implements Observer {

        private final WeakReference<BaseDownloadableController<?, ?, ?>> controllerRef;
        private final WeakReference<DownloadableView<?, ?, ?>> viewRef;

        private DownloadDocumentSubscriber(final BaseDownloadableController<?, ?, ?> controller,
                final DownloadableView<?, ?, ?> view) {
            this.controllerRef = new WeakReference<>(controller);
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onCompleted() {
            // Clearing the cache on completion means a later restoreDownload finds nothing and
            // does not resubscribe to a finished stream.
            BaseDownloadableController<?, ?, ?> controller = controllerRef.get();
            if (controller != null) {
                controller.removeCachedObservable(KEY_DOWNLOAD_DOCUMENT_OBSERVABLE);
            }
        }

        @Override
        public void onError(final Throwable e) {
            // Errors thrown by the stream, as opposed to failure statuses, always close the
            // progress dialog and show the generic unknown-error message.
            Timber.e(e, "Error downloading file");
            DownloadableView<?, ?, ?> view = viewRef.get();
            if (view != null) {
                view.dismissProgress();
                view.showError(R.string.download_error_unknown);
            }
        }

        @Override
        public void onNext(final Object o) {
            handleStatus((DownloadStatus) o);
        }

        /**
         * The checks run in a fixed order. Code 1000 shows the progress dialog, code 1003 shows a
         * failure message, and for any other code isDone decides between finishing and a progress
         * update. For example, a status with code 1003 and reason ERROR_INSUFFICIENT_SPACE
         * dismisses the dialog and shows download_error_insufficient_space even if isDone is set.
         */
        public void handleStatus(final DownloadStatus status) {
            DownloadableView<?, ?, ?> view = viewRef.get();
            if (view == null) {
                return;
            }

            if (1000 == status.statusCode) {
                view.showProgress(status.downloadId);
            } else if (1003 == status.statusCode) {
                int errorMessage;
                view.dismissProgress();

                // The three HTTP reasons share one message. Any unlisted reason falls back to the
                // same message that onError shows.
                switch (status.reason) {
                    case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                    case DownloadManager.ERROR_HTTP_DATA_ERROR:
                    case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                        errorMessage = R.string.download_error_http;
                        break;
                    case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                        errorMessage = R.string.download_error_insufficient_space;
                        break;
                    case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                        errorMessage = R.string.download_error_device_not_found;
                        break;
                    case DownloadManager.ERROR_CANNOT_RESUME:
                        errorMessage = R.string.download_error_cannot_resume;
                        break;
                    case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                        errorMessage = R.string.download_error_file_exists;
                        break;
                    default:
                        errorMessage = R.string.download_error_unknown;
                        break;
                }

                view.showError(errorMessage);
            } else if (status.isDone) {
                view.onDownloadFinished(status.downloadId, status);
            } else {
                view.updateProgress(status.downloadId, status.progress);
            }
        }
    }
}
