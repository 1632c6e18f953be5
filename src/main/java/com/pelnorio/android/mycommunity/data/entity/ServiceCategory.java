/*
 * A store category with its name, type and package list. Only name and type travel in a Parcel, so
 * a copy rebuilt from one returns null from getPackages.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

import com.pelnorio.android.mycommunity.services.storeServices.payload.StorePackageSpecSearchResult;

import java.util.List;

/**
 * A category of the services store with the first packages the store lists in it; the packages
 * are not parcelled.
 */
public class ServiceCategory extends Entity {

    public enum CategoryType {RECENT, PROMOTED, POPULAR, CUSTOM}

    private String name;
    private CategoryType type;
    private List<StorePackageSpecSearchResult> packages;

    protected ServiceCategory(Parcel in) {
        super(in);
        name = in.readString();
        // The type crosses as its ordinal and is read back with values()[i]. Reordering or
        // inserting CategoryType constants changes what a parcelled number means; today 1 is
        // PROMOTED.
        type = CategoryType.values()[in.readInt()];
    }

    public String getName() {
        return name;
    }

    public CategoryType getType() {
        return type;
    }

    public List<StorePackageSpecSearchResult> getPackages() {
        return packages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        // type must be non-null before parcelling, since ordinal() is called on it.
        dest.writeInt(type.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceCategory> CREATOR = new Creator<ServiceCategory>() {
        @Override
        public ServiceCategory createFromParcel(Parcel in) {
            return new ServiceCategory(in);
        }

        @Override
        public ServiceCategory[] newArray(int size) {
            return new ServiceCategory[size];
        }
    };
}
