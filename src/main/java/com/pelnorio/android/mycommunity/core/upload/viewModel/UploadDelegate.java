package com.pelnorio.android.mycommunity.core.upload.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SingleLiveEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * Picking files to upload: the chooser a screen starts for them, the files picked so far and each
 * file as a multipart part.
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

    private final int requestCode;
    private final String type;
    private final SingleLiveEvent<Resource<ChooserRequest>> chooserRequests = new SingleLiveEvent<>();
    private final MutableLiveData<List<Uri>> uris = new MutableLiveData<>(new ArrayList<>());

    /**
     * @param requestCode the code the chooser is started with
     * @param type        the MIME type of the files offered, e.g. "image/*"
     */
    public UploadDelegate(int requestCode, String type) {
        this.requestCode = requestCode;
        this.type = type;
    }

    public void browse() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(type);
        chooserRequests.setValue(Resource.success(new ChooserRequest(Intent.createChooser(pick, null), requestCode)));
    }

    /**
     * Adds the file the chooser picked; other results are not the chooser's.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            List<Uri> picked = new ArrayList<>(uris.getValue());
            picked.add(data.getData());
            uris.setValue(picked);
        }
    }

    public void remove(Uri uri) {
        List<Uri> picked = new ArrayList<>(uris.getValue());
        picked.remove(uri);
        uris.setValue(picked);
    }

    /**
     * The file's content as the form part of the given name, named by the file.
     */
    public MultipartBody.Part createPart(Context context, String name, Uri uri) throws IOException {
        byte[] bytes = Okio.buffer(Okio.source(context.getContentResolver().openInputStream(uri))).readByteArray();
        return MultipartBody.Part.createFormData(name, getFileName(context, uri), RequestBody.create(MediaType.parse(type), bytes));
    }

    /**
     * The file's display name from the content resolver, else the last segment of its Uri.
     */
    public static String getFileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }

    public void saveState(Bundle outState) {
        outState.putParcelableArrayList("uploads", new ArrayList<>(uris.getValue()));
    }

    public void restoreState(Bundle savedState) {
        uris.setValue(savedState.<Uri>getParcelableArrayList("uploads"));
    }

    public LiveData<Resource<ChooserRequest>> getChooserRequests() {
        return chooserRequests;
    }

    public LiveData<List<Uri>> getUris() {
        return uris;
    }
}
