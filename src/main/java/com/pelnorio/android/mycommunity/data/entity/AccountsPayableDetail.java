package com.pelnorio.android.mycommunity.data.entity;

import java.math.BigDecimal;

/**
 * An amount payable by the property to a supplier, with the part still owing, in an age category.
 */
public class AccountsPayableDetail extends Entity {
    private String supplier;

    private String category;

    private BigDecimal amount;

    private BigDecimal amountOwing;

    private transient PropertyId propertyId;

    @Override
    public int describeContents() {
        return 0;
    }

    public void setPropertyId(PropertyId propertyId) {
        this.propertyId = propertyId;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getCategory() {
        return category;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getAmountOwing() {
        return amountOwing;
    }
}
