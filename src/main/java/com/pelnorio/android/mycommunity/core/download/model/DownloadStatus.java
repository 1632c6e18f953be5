/*
 * Holds a fixed snapshot of one download: its id, status code, failure reason, progress, file
 * name, URI and MIME type. The constructor derives two more fields: a message string resource from
 * the reason, through mapReasonToMessageRes, and a done flag from the progress. equals and
 * hashCode cover every field, derived ones included, and toString prints the same set for logging.
 */
package com.pelnorio.android.mycommunity.core.download.model;

import android.app.DownloadManager;

import androidx.annotation.StringRes;

import com.pelnorio.android.mycommunity.R;

/**
 * A model to encapsulate the download status.
 */

public class DownloadStatus {
    public final long downloadId;
    public final int statusCode;
    public final int reason;
    @StringRes
    public final int errorMessageResId;

    public final int progress;

    public final String filename;
    public final String uri;
    public final String mimeType;
    public final boolean isDone;

    public DownloadStatus(long downloadId, int statusCode, int reason, int progress,
                          String filename, String uri, String mimeType) {
        this.downloadId = downloadId;
        this.statusCode = statusCode;
        this.reason = reason;
        // Derived for every reason, not only failures; any value outside the seven checked
        // reasons, such as a reason reported for a download that has not failed, maps to
        // download_error_unknown.
        this.errorMessageResId = mapReasonToMessageRes(reason);
        this.progress = progress;
        this.filename = filename;
        // Done only at exactly 100, so 99 gives false; progress is not range-checked here, so a
        // value above 100 also gives false.
        this.isDone = (100 == progress);
        this.uri = uri;
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        DownloadStatus that = (DownloadStatus) obj;

        if (downloadId != that.downloadId) return false;
        if (statusCode != that.statusCode) return false;
        if (reason != that.reason) return false;
        // errorMessageResId and isDone follow from reason and progress, so once those match these
        // two checks cannot fail on their own.
        if (errorMessageResId != that.errorMessageResId) return false;
        if (progress != that.progress) return false;
        if (isDone != that.isDone) return false;
        // Null-aware comparison: two null file names count as equal, while a null and a non-null
        // name do not.
        if (filename != null ? !filename.equals(that.filename) : that.filename != null)
            return false;
        if (uri != null ? !uri.equals(that.uri) : that.uri != null)
            return false;

        return mimeType != null ? mimeType.equals(that.mimeType) : that.mimeType == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high half onto its low half; for example,
        // an id of 1L << 32 gives 1. Each later field is mixed in by multiplying by 31, and null
        // strings add 0, so this stays consistent with equals.
        int result = (int) (downloadId ^ (downloadId >>> 32));
        result = 31 * result + statusCode;
        result = 31 * result + reason;
        result = 31 * result + errorMessageResId;
        result = 31 * result + progress;
        result = 31 * result + (filename != null ? filename.hashCode() : 0);
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + (mimeType != null ? mimeType.hashCode() : 0);
        result = 31 * result + (isDone ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DownloadStatus{" +
                "downloadId=" + downloadId +
                ", status=" + statusCode +
                ", reason=" + reason +
                ", errorMessage=" + errorMessageResId +
                ", progress=" + progress +
                ", filename='" + filename + '\'' +
                ", uri='" + uri + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", isDone=" + isDone +
                '}';
    }

    /**
     * Maps a download failure reason to the string resource of its message.
     */
    @StringRes
    private static int mapReasonToMessageRes(int reason) {
        int messageResId;
        // The three HTTP reasons share one message. Each of the other four listed reasons has its
        // own, and every other value falls through to the final branch.
        if (DownloadManager.ERROR_UNHANDLED_HTTP_CODE == reason ||
                DownloadManager.ERROR_HTTP_DATA_ERROR == reason ||
                DownloadManager.ERROR_TOO_MANY_REDIRECTS == reason) {
            messageResId = R.string.download_error_http;
        } else if (DownloadManager.ERROR_INSUFFICIENT_SPACE == reason) {
            messageResId = R.string.download_error_insufficient_space;
        } else if (DownloadManager.ERROR_DEVICE_NOT_FOUND == reason) {
            messageResId = R.string.download_error_device_not_found;
        } else if (DownloadManager.ERROR_CANNOT_RESUME == reason) {
            messageResId = R.string.download_error_cannot_resume;
        } else if (DownloadManager.ERROR_FILE_ALREADY_EXISTS == reason) {
            messageResId = R.string.download_error_file_exists;
        } else {
            messageResId = R.string.download_error_unknown;
        }
        return messageResId;
    }
}
