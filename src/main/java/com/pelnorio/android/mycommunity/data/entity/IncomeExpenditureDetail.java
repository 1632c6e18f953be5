/*
 * Holds one income or expenditure line with its budgeted and raised amounts for each fund as
 * BigDecimal, unlike the string figures of several other entities.
 */
package com.pelnorio.android.mycommunity.data.entity;

import java.math.BigDecimal;

/**
 * An income ("~R~") or expenditure line: budgeted and raised amounts of the admin and sinking funds.
 */
public class IncomeExpenditureDetail extends Entity {
    /**
     * Lines are told apart only by this string value. No check of it is made here, so a caller
     * compares it itself.
     */
    private String type;

    private String name;

    private BigDecimal budgetAdminFund;

    private BigDecimal budgetSinkFund;

    private BigDecimal raisedAdminFund;

    private BigDecimal raisedSinkFund;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getBudgetAdminFund() {
        return budgetAdminFund;
    }

    public BigDecimal getBudgetSinkFund() {
        return budgetSinkFund;
    }

    public BigDecimal getRaisedAdminFund() {
        return raisedAdminFund;
    }

    public BigDecimal getRaisedSinkFund() {
        return raisedSinkFund;
    }
}
