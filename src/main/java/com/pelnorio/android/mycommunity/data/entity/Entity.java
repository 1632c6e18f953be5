package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The local id is the row's _id in the provider; the remote id is the backend's "id".
 */
public abstract class Entity implements Parcelable {
    private long localId;

    @SerializedName("id")
    private long remoteId;

    protected Entity() {
    }

    protected Entity(Parcel in) {
        localId = in.readLong();
        remoteId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(localId);
        dest.writeLong(remoteId);
    }

    public long getLocalId() {
        return localId;
    }

    public long getRemoteId() {
        return remoteId;
    }
}
