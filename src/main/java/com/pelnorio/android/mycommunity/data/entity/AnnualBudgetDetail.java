package com.pelnorio.android.mycommunity.data.entity;

import java.math.BigDecimal;

/**
 * A budgeted item of the financial year in a category, with its share of the whole budget.
 */
public class AnnualBudgetDetail extends Entity {
    private String category;

    private String name;

    private BigDecimal budgetAmount;

    private double percent;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getBudgetAmount() {
        return budgetAmount;
    }

    public double getPercent() {
        return percent;
    }
}
