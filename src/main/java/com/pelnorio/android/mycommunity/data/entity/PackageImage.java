/*
 * Carries one image URL of a store package across Android components as a Parcel. The single
 * string is written and read back in the same position, and CREATOR is what the platform uses to
 * rebuild the object.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PackageImage implements Parcelable {
    private String url;

    protected PackageImage(Parcel in) {
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageImage> CREATOR = new Creator<PackageImage>() {
        @Override
        public PackageImage createFromParcel(Parcel in) {
            return new PackageImage(in);
        }

        @Override
        public PackageImage[] newArray(int size) {
            return new PackageImage[size];
        }
    };
}
