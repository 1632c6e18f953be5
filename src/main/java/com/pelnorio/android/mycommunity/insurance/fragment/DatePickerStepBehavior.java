package com.pelnorio.android.mycommunity.insurance.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Behavior for managing date pickers from a {@link androidx.fragment.app.Fragment}
 * context.
 */
final class DatePickerStepBehavior {

    /**
     * Bind the specified component.
     *
     * @param context   The surface context.
     * @param binding   The binding.
     * @param viewModel The view model.
     */
    void bindDatePickers(
            final Context context,
            ViewDataBinding binding,
            final RaiseClaimWizardViewModel viewModel
    ) {
        View root = binding.getRoot();

        // Both ids must exist in the layout. A missing one makes findViewById return null, and
        // setting its listener throws.
        View incidentDate = root.findViewById(R.id.incidentDateText);
        View completedDate = root.findViewById(R.id.completedDateText);

        // Incident date picker: it opens on the saved incident date and has no lower bound. It
        // cannot go past the completed date, or past today when no completed date is set. The
        // claim description is dereferenced directly, so it must be non-null.
        incidentDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDatePicker(
                        context,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(
                                    DatePicker view,
                                    int year,
                                    int month,
                                    int dayOfMonth
                            ) {
                                viewModel.setIncidentDate(toUtcCalendar(year, month, dayOfMonth));
                            }
                        },
                        viewModel.getClaimDescription().getValue().getIncidentDate(),
                        null,
                        viewModel.getClaimDescription().getValue().getRepairDate()
                );
            }
        });

        // Completed date picker: it cannot precede the incident date and cannot be later than
        // today.
        completedDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDatePicker(
                        context,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(
                                    DatePicker view,
                                    int year,
                                    int month,
                                    int dayOfMonth
                            ) {
                                viewModel.setRepairDate(toUtcCalendar(year, month, dayOfMonth));
                            }
                        },
                        viewModel.getClaimDescription().getValue().getRepairDate(),
                        viewModel.getClaimDescription().getValue().getIncidentDate(),
                        null
                );
            }
        });
    }

    /**
     * Show the date picker dialog.
     *
     * @param context     The context.
     * @param listener    The date set listener.
     * @param initialDate The initially selected date.
     * @param minDate     The minimum date.
     * @param maxDate     The maximum date.
     */
    private void showDatePicker(
            Context context,
            DatePickerDialog.OnDateSetListener listener,
            Calendar initialDate,
            Calendar minDate,
            Calendar maxDate
    ) {
        // Without an initial date the picker opens on today.
        Calendar today = Calendar.getInstance();

        if (initialDate == null) {
            initialDate = today;
        }

        DatePickerDialog dialog = new DatePickerDialog(
                context,
                R.style.PelnorioDatePickerDialog,
                listener,
                initialDate.get(Calendar.YEAR),
                initialDate.get(Calendar.MONTH),
                initialDate.get(Calendar.DAY_OF_MONTH)
        );

        // With no explicit maximum the upper bound is today, so future dates can never be picked.
        dialog.getDatePicker().setMaxDate(maxDate == null ? today.getTimeInMillis() : maxDate.getTimeInMillis());

        // A lower bound is applied only when a minimum is supplied.
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }

        dialog.show();
    }

    /**
     * Convert the year, month and day of month values to a UTC calendar object that has a date
     * and time at the very beginning of that day.
     *
     * @param year       The year.
     * @param month      The month
     * @param dayOfMonth The day of the month.
     * @return The calendar object.
     */
    private static Calendar toUtcCalendar(int year, int month, int dayOfMonth) {
        // Set the chosen date at the start of the day, then switch the calendar to UTC.
        Calendar utc = Calendar.getInstance();

        // The month arrives zero-based from the picker, matching Calendar.MONTH, so it is passed
        // through unchanged. This set call leaves milliseconds untouched, hence the next line.
        utc.set(year, month, dayOfMonth, 0, 0, 0);
        utc.set(Calendar.MILLISECOND, 0);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));

        return utc;
    }
}
