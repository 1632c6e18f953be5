package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The category a package belongs to; the app only carries it along with the package.
 */
public class PackageCategory implements Parcelable {
    protected PackageCategory(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageCategory> CREATOR = new Creator<PackageCategory>() {
        @Override
        public PackageCategory createFromParcel(Parcel in) {
            return new PackageCategory(in);
        }

        @Override
        public PackageCategory[] newArray(int size) {
            return new PackageCategory[size];
        }
    };
}
