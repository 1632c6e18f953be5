/*
 * Adds a file name to a downloadable entity and carries it through a parcel, written and read
 * after the fields of the parent classes.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * A file attached to a post or a request.
 */
public abstract class Attachment extends DownloadableEntity {
    private String fileName;

    protected Attachment(Parcel in) {
        super(in);
        fileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fileName);
    }

    public String getFileName() {
        return fileName;
    }
}
