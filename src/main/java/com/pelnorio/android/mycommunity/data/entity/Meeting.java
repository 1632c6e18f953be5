package com.pelnorio.android.mycommunity.data.entity;

/**
 * A meeting of the property's owners: what it is, when (millis) and where.
 */
public class Meeting {
    private String title;
    private long date;
    private String location;

    public String getTitle() {
        return title;
    }

    public long getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }
}
