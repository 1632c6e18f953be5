/*
 * Holds one period's service-charge collection figures as exact amounts and two lists parsed from
 * the server, plus the property and the period they belong to, which the caller sets.
 */
package com.pelnorio.android.mycommunity.data.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * The service charges of a period: arrears, collected and total, the collections by month and each
 * unit's standing.
 */
public class CashCollection extends Entity {
    private BigDecimal arrears;

    private BigDecimal collected;

    private BigDecimal total;

    private List<MonthlyCollectionDetail> monthlyCollections;

    private List<UnitCollection> unitCollections;

    /**
     * These fields are transient, so Gson neither reads nor writes them. A caller sets them after
     * parsing, and until then they stay null and zero.
     */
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

    public List<MonthlyCollectionDetail> getMonthlyCollections() {
        return monthlyCollections;
    }

    public List<UnitCollection> getUnitCollections() {
        return unitCollections;
    }
}
