package com.pelnorio.android.mycommunity.data.entity;

import java.math.BigDecimal;

/**
 * A budgeted amount of the financial year in a category.
 */
public class AnnualBudgetDetail extends Entity {
    private String category;

    private BigDecimal budgetAmount;

    private double percent;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return category;
    }

    public BigDecimal getBudgetAmount() {
        return budgetAmount;
    }

    public double getPercent() {
        return percent;
    }
}
