package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * A post on the community wall. One the user dismissed from the dashboard is marked so.
 */
public abstract class Post extends Entity {
    private String title;

    private boolean dismissed;

    protected Post(Parcel in) {
        super(in);
        title = in.readString();
        dismissed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeByte((byte) (dismissed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
