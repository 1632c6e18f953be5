/*
 * Turns a charges filter type into a label and shows it as the action bar subtitle. The label is a
 * string resource formatted with a value from FilterDialog or, for the custom-dates type, with the
 * two dates formatted by DateUtils and joined by a dash.
 */
package com.pelnorio.android.mycommunity.propertyCharges.util;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.propertyCharges.dialog.FilterDialog;

public final class PropertyChargesUIUtils {

    /**
     * Builds the label for filterType and sets it as the action bar subtitle. Types 0 to 6 each pick their
     * own string resource.
     */
    public static void updateToolbarPeriod(final AppCompatActivity activity,
                                           final int filterType,
                                           final long fromDate,
                                           final long toDate) {
        // Stays empty when filterType is outside 0 to 6, so an unknown type clears the subtitle
        // instead of keeping the previous one.
        String label = "";

        // The checks are separate ifs on distinct values, so at most one of them assigns the
        // label.
        if (0 == filterType) {
            label = activity.getString(R.string.filter_label_all, FilterDialog.allFilterValue());
        }

        if (1 == filterType) {
            label = activity.getString(R.string.filter_label_unpaid, FilterDialog.unpaidFilterValue());
        }

        if (2 == filterType) {
            label = activity.getString(R.string.filter_label_overdue, FilterDialog.overdueFilterValue());
        }

        if (3 == filterType) {
            label = activity.getString(R.string.filter_label_paid, FilterDialog.paidFilterValue());
        }

        if (4 == filterType) {
            label = activity.getString(R.string.filter_label_last_30, FilterDialog.last30FilterValue());
        }

        if (5 == filterType) {
            label = activity.getString(R.string.filter_label_last_90, FilterDialog.last90FilterValue());
        }

        if (6 == filterType) {
            // Custom range: each date is formatted on its own, then joined as "from - to" and
            // passed as the single format argument.
            label = activity.getString(R.string.filter_label_custom_dates, (DateUtils.formatDate(fromDate) + " - "
                    + DateUtils.formatDate(toDate)));
        }

        // Runs on every call, so the subtitle is overwritten even when no branch matched.
        activity.getSupportActionBar().setSubtitle(label);
    }
}
