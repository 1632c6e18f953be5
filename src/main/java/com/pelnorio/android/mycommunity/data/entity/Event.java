/*
 * Lets a wall event be rebuilt from a parcel; the parcel is read entirely by Post and its parents,
 * as Event adds no fields.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * An event posted on the wall.
 */
public class Event extends Post {

    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    protected Event(Parcel in) {
        super(in);
    }
}
