/*
 * Single-choice dialog for the charge filter that reports a filter type and a from/to period to
 * its listener. Positions 0 to 3 run from the default period start, 4 and 5 go back 30 or 90 days
 * from the period end, and 6 opens two date pickers, first for the start and then for the end.
 * Choices 0 to 5 are reported at once; choice 6 is reported only after the second picker is set.
 * The listener and the preselected type are passed to newInstance and kept in plain fields.
 */
package com.pelnorio.android.mycommunity.propertyCharges.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.DateUtils;

import java.util.Calendar;

/**
 * The period chooser of the charges: filter types 0 to 3 cover the default period, 4 and 5 the last
 * 30 and 90 days, 6 dates picked by the user (from, then to).
 */
public class FilterDialog extends DialogFragment {

    public interface OnTimePeriodChosenListener {
        void onTimePeriodChosen(int filterType, Calendar from, Calendar to);
    }

    /**
     * These are the labels of positions 0 to 5, formatted with the matching values from
     * onCreateDialog; custom dates, position 6, has its own string.
     */
    private static final int[] LABELS = {R.string.filter_label_all, R.string.filter_label_unpaid, R.string.filter_label_overdue,
            R.string.filter_label_paid, R.string.filter_label_last_30, R.string.filter_label_last_90};

    /**
     * Null means no row is preselected, since it is mapped to -1 when the dialog is built.
     */
    private Integer filterType;
    private OnTimePeriodChosenListener listener;

    public static FilterDialog newInstance(Integer filterType, OnTimePeriodChosenListener listener) {
        FilterDialog dialog = new FilterDialog();
        dialog.filterType = filterType;
        dialog.listener = listener;
        return dialog;
    }

    public static String allFilterValue() {
        return "all";
    }

    public static String unpaidFilterValue() {
        return "unpaid";
    }

    public static String overdueFilterValue() {
        return "overdue";
    }

    public static String paidFilterValue() {
        return "paid";
    }

    public static int last30FilterValue() {
        return 30;
    }

    public static int last90FilterValue() {
        return 90;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Object[] values = {allFilterValue(), unpaidFilterValue(), overdueFilterValue(), paidFilterValue(), last30FilterValue(),
                last90FilterValue()};
        CharSequence[] items = new CharSequence[7];
        for (int i = 0; i < 6; i++) {
            // Each label is formatted with its value, so the last-30 label receives 30 and the
            // paid label receives "paid".
            items[i] = getString(LABELS[i], values[i]);
        }
        items[6] = getString(R.string.filter_custom_dates);
        return new AlertDialog.Builder(requireContext())
                .setSingleChoiceItems(items, filterType == null ? -1 : filterType, (dialog, which) -> {
                    // For positions 4 and 5 the start is counted back from the period end.
                    // Position 4 gives the period end minus 30 days, and the reported end is a
                    // fresh period end.
                    Calendar from = which > 3 ? DateUtils.getPeriodEnd() : DateUtils.getPeriodStart();
                    // For position 6 the from value computed above is not used; the pickers build
                    // their own.
                    if (which == 6) {
                        pickDates();
                    } else if (which > 3) {
                        from.add(Calendar.DAY_OF_YEAR, -(int) values[which]);
                    }
                    if (which != 6) {
                        listener.onTimePeriodChosen(which, from, DateUtils.getPeriodEnd());
                    }
                    // The dialog closes for every choice, including custom dates; the pickers are
                    // separate dialogs and still show after it has gone.
                    dismiss();
                })
                .create();
    }

    private void pickDates() {
        // The pickers open on the default period's start and end dates, which are also kept if the
        // user leaves a picker unchanged.
        final Calendar from = DateUtils.getPeriodStart(), to = DateUtils.getPeriodEnd();
        new DatePickerDialog(requireContext(), (fromPicker, fromYear, fromMonth, fromDay) -> {
            from.set(fromYear, fromMonth, fromDay);
            // By now this fragment has been dismissed, so the second picker takes its context from
            // the first picker rather than from the fragment.
            new DatePickerDialog(fromPicker.getContext(), (toPicker, year, month, day) -> {
                to.set(year, month, day);
                // Filter type 6 is reported only here, after both dates are set; cancelling either
                // picker means the listener is never called.
                listener.onTimePeriodChosen(6, from, to);
            }, to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH)).show();
        }, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH)).show();
    }
}
