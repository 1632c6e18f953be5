package com.pelnorio.android.mycommunity.data.entity;

/**
 * The property's balance sheet at the end of the financial year.
 */
public class BalanceSheet extends Entity {
    private String generalFund;
    private String reserveFund;
    private String totalFund;

    public String getGeneralFund() {
        return generalFund;
    }

    public String getReserveFund() {
        return reserveFund;
    }

    public String getTotalFund() {
        return totalFund;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
