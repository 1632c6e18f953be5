package com.pelnorio.android.mycommunity.data.entity;

import java.math.BigDecimal;

/**
 * The service charges collected in a month, labelled with the month.
 */
public class MonthlyCollectionDetail extends Entity {
    private String label;

    private BigDecimal collectedFees;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return label;
    }

    public BigDecimal getCollectedFees() {
        return collectedFees;
    }
}
