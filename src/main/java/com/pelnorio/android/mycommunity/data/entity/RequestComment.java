/*
 * A comment on a request that also carries the property id, parcelled after Comment's fields. The
 * id goes through writeValue/readValue, so a null property survives the round trip.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * A comment on a request.
 */
public class RequestComment extends Comment implements RequestItem {

    public static final Creator<RequestComment> CREATOR = new Creator<RequestComment>() {
        @Override
        public RequestComment createFromParcel(Parcel in) {
            return new RequestComment(in);
        }

        @Override
        public RequestComment[] newArray(int size) {
            return new RequestComment[size];
        }
    };

    private Long propertyId;

    protected RequestComment(Parcel in) {
        super(in);
        propertyId = (Long) in.readValue(null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(propertyId);
    }

    public Long getPropertyId() {
        return propertyId;
    }
}
