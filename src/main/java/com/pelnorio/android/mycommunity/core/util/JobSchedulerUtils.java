package com.pelnorio.android.mycommunity.core.util;

import android.content.Context;

import androidx.work.WorkManager;

import com.pelnorio.android.mycommunity.core.framework.AppConfig;

/**
 * The app's background work, run through WorkManager.
 */
public final class JobSchedulerUtils {

    /**
     * Stops all background work, e.g. when the user switches account.
     */
    public static void cancelAllJobs(Context context) {
        WorkManager.getInstance(context).cancelAllWork();
    }

    /**
     * Schedules the periodic jobs the config lists.
     */
    public static void scheduleJobs(Context context, AppConfig.JobConfig config) {
    }
}
