package com.pelnorio.android.mycommunity.data.entity;

import java.math.BigDecimal;

/**
 * The service charges of a period: arrears, collected and total.
 */
public class CashCollection extends Entity {
    private BigDecimal arrears;

    private BigDecimal collected;

    private BigDecimal total;

    private transient PropertyId propertyId;

    private transient int period;

    @Override
    public int describeContents() {
        return 0;
    }

    public void setPropertyId(PropertyId propertyId) {
        this.propertyId = propertyId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public BigDecimal getArrears() {
        return arrears;
    }

    public BigDecimal getCollected() {
        return collected;
    }

    public BigDecimal getTotal() {
        return total;
    }
}
