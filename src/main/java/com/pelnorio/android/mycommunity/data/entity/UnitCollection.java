package com.pelnorio.android.mycommunity.data.entity;

/**
 * A unit's service-charge standing in a period: "Owing+Arrears", "Arrears", "Credit", "Paid" or "Owing".
 */
public class UnitCollection extends Entity {
    private String status;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStatus() {
        return status;
    }
}
