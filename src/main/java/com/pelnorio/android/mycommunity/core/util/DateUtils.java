package com.pelnorio.android.mycommunity.core.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the screens and the date parameters sent to the server.
 */
public final class DateUtils {

    /**
     * The date as the server takes it, e.g. "2020-07-01".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /**
     * The date in the user's locale, in a {@link DateFormat} style such as {@link DateFormat#MEDIUM}.
     */
    public static String formatDate(long millis, int style) {
        return DateFormat.getDateInstance(style).format(new Date(millis));
    }

    public static String getYear(long millis) {
        return new SimpleDateFormat("yyyy", Locale.US).format(new Date(millis));
    }

    /**
     * Day and month of a charge within its year group, e.g. "01 Jul".
     */
    public static String formatItemDate(long millis) {
        return new SimpleDateFormat("dd MMM", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The default period of the charges: the twelve months up to today, from the start of the
     * day one year ago.
     */
    public static Calendar getPeriodStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * The end of today.
     */
    public static Calendar getPeriodEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }
}
