/*
 * Holds how a store package is priced: a raw type string plus display text and minimum costs kept
 * as strings, all four parcelled in a fixed order. getPricingModelPackageType turns the raw type
 * into the enum by exact name match, so the stored value must spell a constant, for example
 * "ONE_OFF".
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a package is priced: its type and the costs the price line shows.
 */
public class PackagePricingModel implements Parcelable {

    /**
     * Constant names must match the packageType strings exactly, because valueOf compares them
     * case-sensitively; renaming a constant breaks that mapping.
     */
    public enum PricingModelPackageType {
        FREE, ONE_OFF, RECURRING, RECURRING_WITH_ONE_OFF, QUOTATION_ONE_OFF, QUOTATION_RECURRING
    }

    private String packageType;
    private String overridePriceDisplayText;
    private String minimumSetupCost;
    private String minimumRecurringCost;

    protected PackagePricingModel(Parcel in) {
        packageType = in.readString();
        overridePriceDisplayText = in.readString();
        minimumSetupCost = in.readString();
        minimumRecurringCost = in.readString();
    }

    public String getPackageType() {
        return packageType;
    }

    public PricingModelPackageType getPricingModelPackageType() {
        // valueOf throws IllegalArgumentException when packageType names no constant (for example
        // "one_off") and NullPointerException when it is null. A caller reading an unknown type
        // therefore gets an exception, not a default.
        return PricingModelPackageType.valueOf(packageType);
    }

    public String getOverridePriceDisplayText() {
        return overridePriceDisplayText;
    }

    public String getMinimumSetupCost() {
        return minimumSetupCost;
    }

    public String getMinimumRecurringCost() {
        return minimumRecurringCost;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageType);
        dest.writeString(overridePriceDisplayText);
        dest.writeString(minimumSetupCost);
        dest.writeString(minimumRecurringCost);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackagePricingModel> CREATOR = new Creator<PackagePricingModel>() {
        @Override
        public PackagePricingModel createFromParcel(Parcel in) {
            return new PackagePricingModel(in);
        }

        @Override
        public PackagePricingModel[] newArray(int size) {
            return new PackagePricingModel[size];
        }
    };
}
