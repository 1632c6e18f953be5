/*
 * Holds one label and value pair, matching the label and value columns of the chart views. It
 * passes through a Parcel by writing and reading its two fields in the same order.
 */
package com.pelnorio.android.mycommunity.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One label/value row of a chart resource.
 */
public class ChartEntry implements Parcelable {
    public final String label;
    /**
     * Double, so sums from the chart views keep their fractions.
     */
    public final double value;

    public ChartEntry(String label, double value) {
        this.label = label;
        this.value = value;
    }

    protected ChartEntry(Parcel in) {
        // Reads in writeToParcel's order, string then double; changing either side alone would mix
        // up the fields.
        this(in.readString(), in.readDouble());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeDouble(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChartEntry> CREATOR = new Creator<ChartEntry>() {
        @Override
        public ChartEntry createFromParcel(Parcel in) {
            return new ChartEntry(in);
        }

        @Override
        public ChartEntry[] newArray(int size) {
            return new ChartEntry[size];
        }
    };
}
