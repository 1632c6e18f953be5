package com.pelnorio.android.mycommunity.core.analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * Records the app's analytics events in the device log.
 */
public final class AnalyticsLogger {

    public static void logEvent(String name, Bundle params) {
        Log.i("Analytics", name + (params == null ? "" : " " + params));
    }
}
