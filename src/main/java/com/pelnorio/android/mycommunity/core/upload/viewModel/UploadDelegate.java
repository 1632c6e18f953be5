package com.pelnorio.android.mycommunity.core.upload.viewModel;

import android.content.Intent;

/**
 * Picking images to upload: the chooser a screen starts for them.
 */
public class UploadDelegate {

    public static class ChooserRequest {
        public final Intent intent;
        public final int requestCode;

        public ChooserRequest(Intent intent, int requestCode) {
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }
}
