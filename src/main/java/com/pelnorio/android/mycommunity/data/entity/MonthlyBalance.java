/*
 * Snapshot of a property's end-of-month balances, labelled with the month. Every amount is a
 * BigDecimal so sums stay exact, and the class exposes getters only.
 */
package com.pelnorio.android.mycommunity.data.entity;

import java.math.BigDecimal;

/**
 * The property's balances at the end of a month, labelled with the month.
 */
public class MonthlyBalance extends Entity {
    private String label;

    /**
     * Any balance may be null if it was never set. Compare balances with compareTo rather than
     * equals, since BigDecimal equals also compares scale (2.0 is not equal to 2.00).
     */
    private BigDecimal administrativeFundBalance;

    private BigDecimal sinkFundBalance;

    private BigDecimal bankBalance;

    private BigDecimal investBalance;

    private BigDecimal serviceChargeArrears;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLabel() {
        return label;
    }

    public BigDecimal getAdministrativeFundBalance() {
        return administrativeFundBalance;
    }

    public BigDecimal getSinkFundBalance() {
        return sinkFundBalance;
    }

    public BigDecimal getBankBalance() {
        return bankBalance;
    }

    public BigDecimal getInvestBalance() {
        return investBalance;
    }

    public BigDecimal getServiceChargeArrears() {
        return serviceChargeArrears;
    }
}
