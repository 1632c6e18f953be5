/*
 * Looks up region-specific wordings of labels by resource name, and formats the boundaries of a
 * financial year. Each label getter passes its default string and the region id to
 * getRegionalisedString. Each period getter puts the first or last day of the year into a template
 * string.
 */
package com.pelnorio.android.mycommunity.core.util;

import android.content.Context;
import android.content.res.Resources;

import com.pelnorio.android.mycommunity.R;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Labels whose wording depends on the property's region. A region words a label its own way by a
 * string named after the default one with "_&lt;regionId&gt;" appended (e.g. role_board_2);
 * without one the default string is used.
 */
public final class RegionalisationUtils {

    /**
     * The default resource's entry name plus "_" and the region id is looked up as a string in the
     * app's package. For role_board and region 2 this is role_board_2. getIdentifier returns 0
     * when there is none, and the default is then used.
     */
    public static String getRegionalisedString(Context context, long regionId, int resId) {
        Resources resources = context.getResources();
        int regionalResId = resources.getIdentifier(resources.getResourceEntryName(resId) + "_" + regionId,
                "string", context.getPackageName());
        return resources.getString(regionalResId != 0 ? regionalResId : resId);
    }

    public static String getBoardRoleName(Context context, long regionId) {
        return getRegionalisedString(context, regionId, R.string.role_board);
    }

    public static String getProxyBoardMemberRoleName(Context context, long regionId) {
        return getRegionalisedString(context, regionId, R.string.role_proxy_board);
    }

    public static String getLotOwnerRoleName(Context context, long regionId) {
        return getRegionalisedString(context, regionId, R.string.role_lot_owner);
    }

    public static String getBoardWallTitle(Context context, long regionId) {
        return getRegionalisedString(context, regionId, R.string.committee_wall);
    }

    public static String getServiceChargesTitle(Context context, long regionId) {
        return getRegionalisedString(context, regionId, R.string.service_charges);
    }

    public static String getServiceChargeLabel(Context context, long regionId) {
        return getRegionalisedString(context, regionId, R.string.service_charge);
    }

    public static String getGeneralFundLabel(Context context, long regionId) {
        return getRegionalisedString(context, regionId, R.string.fund_general);
    }

    public static String getReserveFundLabel(Context context, long regionId) {
        return getRegionalisedString(context, regionId, R.string.fund_reserve);
    }

    public static String getSecurityDepositAccountsLabel(Context context, long regionId) {
        return getRegionalisedString(context, regionId, R.string.security_deposit_accounts);
    }

    public static String getAdministrativeFundLabel(Context context, long regionId) {
        return getRegionalisedString(context, regionId, R.string.fund_administrative);
    }

    public static String getSinkingFundLabel(Context context, long regionId) {
        return getRegionalisedString(context, regionId, R.string.fund_sinking);
    }

    /**
     * years 0 gives the day financialYearFrom falls on.
     */
    public static String getOverviewPeriodStart(Context context, long financialYearFrom) {
        return context.getString(R.string.overview_period_start, formatPeriodDate(financialYearFrom, 0));
    }

    /**
     * years 1 gives the last day of that financial year.
     */
    public static String getOverviewPeriodEnd(Context context, long financialYearFrom) {
        return context.getString(R.string.overview_period_end, formatPeriodDate(financialYearFrom, 1));
    }

    public static String getBalanceSheetPeriodStart(Context context, long financialYearFrom) {
        return context.getString(R.string.balance_sheet_period_start, formatPeriodDate(financialYearFrom, 0));
    }

    public static String getBalanceSheetPeriodEnd(Context context, long financialYearFrom) {
        return context.getString(R.string.balance_sheet_period_end, formatPeriodDate(financialYearFrom, 1));
    }

    /**
     * The first day of the financial year starting at financialYearFrom (years 0) or its last day
     * (years 1: one year on, less a day).
     */
    private static String formatPeriodDate(long financialYearFrom, int years) {
        // The default Calendar uses the device's time zone, so the day depends on where the millis
        // are read.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(financialYearFrom);
        // Years 1 adds a year and then takes off a day: a year starting on the 1st of a month ends
        // on the last day of the month before, one year on. Years 0 makes both adds no-ops.
        calendar.add(Calendar.YEAR, years);
        calendar.add(Calendar.DAY_OF_MONTH, -years);
        // Formatted in the default locale's medium date style.
        return DateUtils.formatDate(calendar.getTimeInMillis(), DateFormat.MEDIUM);
    }
}
