/*
 * Maps a file extension to a drawable icon. Matching ignores case, and anything unknown or null
 * falls back to a generic icon.
 */
package com.pelnorio.android.mycommunity.core.util;

import androidx.annotation.DrawableRes;

import com.pelnorio.android.mycommunity.R;

import java.util.Locale;

/**
 * Icons for the kinds of files the app downloads, picked by file extension.
 */
public final class FileUtils {

    @DrawableRes
    public static int getFileIcon(String fileType) {
        // Lowercased with Locale.US so that "PDF" matches "pdf" whatever the device locale is.
        // Null becomes "" here because a switch on a null String throws.
        String type = fileType == null ? "" : fileType.toLowerCase(Locale.US);
        switch (type) {
            case "pdf":
                return R.drawable.ic_file_pdf;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
                return R.drawable.ic_file_image;
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "txt":
                return R.drawable.ic_file_document;
            // Reached for unknown extensions, e.g. "zip", and for empty or null input.
            default:
                return R.drawable.ic_file_other;
        }
    }
}
