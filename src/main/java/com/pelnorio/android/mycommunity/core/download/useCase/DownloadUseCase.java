/*
 * Each subscription takes a new id from a process-wide counter and registers its OkHttp call under
 * that id so that cancel can find it. The request then runs synchronously on the subscribing
 * thread, and the body is streamed to disk in 8 KB chunks. Statuses reach the subscriber in order.
 * Afterwards the call is unregistered and the stream completes, whether it succeeded, failed or
 * was cancelled.
 */
package com.pelnorio.android.mycommunity.core.download.useCase;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.pelnorio.android.mycommunity.core.download.model.DownloadStatus;
import com.pelnorio.android.mycommunity.core.framework.BaseUseCase;
import com.pelnorio.android.mycommunity.data.entity.DownloadableEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;

/**
 * Fetches an entity's file from its url into the app's files/Downloads folder. The statuses go
 * 1000 (started), 1001 (running, with the progress) and 1002 (done: progress 100, the local uri
 * and the server's content type), or 1003 (failed, the reason a DownloadManager ERROR_ code). A
 * finished download marks the entity downloaded, with its local uri.
 */
public class DownloadUseCase extends BaseUseCase<DownloadStatus> {

    /**
     * The counter is shared by all instances, so ids are unique within the process and start at 1.
     */
    private static final AtomicLong lastId = new AtomicLong();
    /**
     * CancelDownloadUseCase reaches this map through cancel, possibly from another thread, hence
     * the concurrent map.
     */
    private static final Map<Long, Call> calls = new ConcurrentHashMap<>();
    private static final OkHttpClient client = new OkHttpClient();
    private final Context context;
    private DownloadableEntity entity;

    public DownloadUseCase(Context context) {
        this.context = context;
    }

    public DownloadUseCase withEntity(DownloadableEntity entity) {
        this.entity = entity;
        return this;
    }

    /**
     * Stops the running download with this id; it then ends with no status.
     */
    static void cancel(long downloadId) {
        // The entry is removed before cancelling, so a second cancel with the same id does
        // nothing.
        Call call = calls.remove(downloadId);
        if (call != null) {
            call.cancel();
        }
    }

    public Observable<DownloadStatus> buildObservable() {
        // The entity is captured so that a later withEntity does not affect this observable.
        final DownloadableEntity entity = this.entity;
        return Observable.create(new Observable.OnSubscribe<DownloadStatus>() {
            @Override
            public void call(Subscriber<? super DownloadStatus> subscriber) {
                // A new id is taken for each subscription, so subscribing twice starts two
                // separate downloads.
                long id = lastId.incrementAndGet();
                Call call = client.newCall(new Request.Builder().url(entity.getUrl()).build());
                calls.put(id, call);
                // The file name is the url's last path segment. For example,
                // ".../files/report.pdf" becomes Downloads/report.pdf, and a later download with
                // the same name overwrites it.
                File file = new File(new File(context.getFilesDir(), "Downloads"), Uri.parse(entity.getUrl()).getLastPathSegment());
                String name = file.getName();
                subscriber.onNext(new DownloadStatus(id, 1000, 0, 0, name, null, null));
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx response reports failure without creating the file.
                        subscriber.onNext(new DownloadStatus(id, 1003, DownloadManager.ERROR_UNHANDLED_HTTP_CODE, 0, name, null, null));
                    } else {
                        file.getParentFile().mkdirs();
                        // contentLength is -1 when the server gives no length. Then done < length
                        // is never true, so no progress statuses are sent.
                        long length = response.body().contentLength(), done = 0;
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                // The chunk that completes the file sends no running status; the
                                // done status reports 100 instead.
                                if (done < length) {
                                    // The arithmetic stays in long, so 100 * done cannot overflow.
                                    // For example, 8192 of 20000 bytes gives 819200 / 20000 = 40.
                                    subscriber.onNext(new DownloadStatus(id, 1001, 0, (int) (100 * done / length), name, null, null));
                                }
                            }
                        }
                        entity.setLocalUri(Uri.fromFile(file).toString());
                        entity.setDownloaded(true);
                        subscriber.onNext(new DownloadStatus(id, 1002, 0, 100, name, entity.getLocalUri(), response.header("Content-Type")));
                    }
                } catch (IOException e) {
                    // Cancelling makes the blocked read throw. Because isCanceled is then true, a
                    // cancelled download sends no failure and only completes.
                    if (!call.isCanceled()) {
                        subscriber.onNext(new DownloadStatus(id, 1003, DownloadManager.ERROR_HTTP_DATA_ERROR, 0, name, null, null));
                    }
                }
                // After a cancel the entry was already removed, so this call does nothing.
                calls.remove(id);
                subscriber.onCompleted();
            }
        });
    }
}
