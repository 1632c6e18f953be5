package com.pelnorio.android.mycommunity.data.entity;

import java.math.BigDecimal;

/**
 * A unit's service-charge standing in a period: "Owing+Arrears", "Arrears", "Credit", "Paid" or "Owing",
 * with its balance.
 */
public class UnitCollection extends Entity {
    private String unit;

    private String status;

    private BigDecimal balance;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUnit() {
        return unit;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getBalance() {
        return balance;
    }
}
