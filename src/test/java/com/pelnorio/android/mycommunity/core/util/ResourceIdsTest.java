/*
 * Resolves string resources in two places. DownloadStatus maps a failed download's DownloadManager
 * reason to an error message resource, and unknown reasons fall back to a generic text.
 * UserNameUtil joins first and last name, drops a blank part, and falls back to the display name
 * when both are blank.
 */
package com.pelnorio.android.mycommunity.core.util;

import static org.junit.Assert.assertEquals;

import android.app.DownloadManager;
import android.content.Context;

import com.pelnorio.android.mycommunity.core.download.model.DownloadStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Download failure reasons and user names resolve to their texts. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void downloadFailureReasonsGiveTheirMessages() {
        assertEquals("Not enough space for the download", context.getString(status(DownloadManager.ERROR_INSUFFICIENT_SPACE).errorMessageResId));
        // A redirect loop is reported to the user as the server failing to send the file.
        assertEquals("The server could not send the file", context.getString(status(DownloadManager.ERROR_TOO_MANY_REDIRECTS).errorMessageResId));
        // Reason 0 is none of DownloadManager's listed errors, so the generic message is used.
        assertEquals("The download failed", context.getString(status(0).errorMessageResId));
    }

    @Test
    public void userNameFallsBackToTheDisplayNameWhenBothPartsAreBlank() {
        assertEquals("Ann Lee", UserNameUtil.formatUserName(context, "Ann", "Lee", "ann@x"));
        assertEquals("Ann", UserNameUtil.formatUserName(context, "Ann", "", "ann@x"));
        // A single space counts as blank, just like null, so the display name is used.
        assertEquals("ann@x", UserNameUtil.formatUserName(context, " ", null, "ann@x"));
    }

    /**
     * Builds a failed download that differs only in its reason; every other argument is fixed.
     */
    private static DownloadStatus status(int reason) {
        return new DownloadStatus(1, DownloadManager.STATUS_FAILED, reason, 0, "f.pdf", "u", "application/pdf");
    }
}
