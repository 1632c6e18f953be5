/*
 * Accepts a day in the Material date picker when that day ends after startMillis. It writes the
 * single start time to a Parcel, and CREATOR reads it back, so the picker can restore the
 * constraint.
 */
package com.pelnorio.android.mycommunity.dashboard.utils;

import android.os.Parcel;

import com.google.android.material.datepicker.CalendarConstraints;

import java.util.concurrent.TimeUnit;

/**
 * Lets the date picker choose the day of the start time and the days after it.
 */
public class RangeValidator implements CalendarConstraints.DateValidator {

    public static final Creator<RangeValidator> CREATOR = new Creator<RangeValidator>() {
        @Override
        public RangeValidator createFromParcel(Parcel in) {
            // Reads the one long that writeToParcel writes.
            return new RangeValidator(in.readLong());
        }

        @Override
        public RangeValidator[] newArray(int size) {
            return new RangeValidator[size];
        }
    };

    private final long startMillis;

    public RangeValidator(long startMillis) {
        this.startMillis = startMillis;
    }

    @Override
    public boolean isValid(long date) {
        // Compares the day's end, date plus 24 hours. With startMillis at 15:00 on day D, midnight
        // of D gives D+24h, later than the start, so D is valid. The day before ends exactly at
        // midnight of D, which is not later, so it is refused.
        return date + TimeUnit.DAYS.toMillis(1) > startMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startMillis);
    }
}
