/*
 * Makes the attachment concrete so it can be rebuilt from a parcel. The creator passes the parcel
 * up through Attachment, DownloadableEntity and Entity, which read it in that order.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * An attachment of a community post or request, as the server lists it.
 */
public class CommunityAttachment extends Attachment {

    public static final Creator<CommunityAttachment> CREATOR = new Creator<CommunityAttachment>() {
        @Override
        public CommunityAttachment createFromParcel(Parcel in) {
            return new CommunityAttachment(in);
        }

        @Override
        public CommunityAttachment[] newArray(int size) {
            return new CommunityAttachment[size];
        }
    };

    /**
     * Reads nothing of its own, so the parcel holds only the parent fields.
     */
    protected CommunityAttachment(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
