package com.pelnorio.android.mycommunity.data.entity;

/**
 * The property's balance sheet at the end of the financial year.
 */
public class BalanceSheet extends Entity {
    @Override
    public int describeContents() {
        return 0;
    }
}
