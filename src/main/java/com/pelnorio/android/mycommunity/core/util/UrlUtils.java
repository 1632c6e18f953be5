package com.pelnorio.android.mycommunity.core.util;

import android.net.Uri;

/**
 * Image addresses asking the server for a picture of the size it is shown at.
 */
public final class UrlUtils {

    public static String getSizedImageUrl(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .build().toString();
    }
}
