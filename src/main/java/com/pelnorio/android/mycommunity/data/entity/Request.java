/*
 * A request with a description and status, parcelled after the parent entity's fields in the order
 * they are read back.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * A request to the property's manager: what it is about and where it stands.
 */
public class Request extends Entity implements RequestItem {

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    private String description;
    private String status;

    protected Request(Parcel in) {
        super(in);
        description = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs the same remote id and the same status. String.valueOf makes a null
        // status compare as the text "null" instead of throwing. A request whose status moved from
        // "open" to "closed" is therefore unequal to its earlier copy.
        return o instanceof Request && ((Request) o).getRemoteId() == getRemoteId() && String.valueOf(status).equals(((Request) o).status);
    }
}
