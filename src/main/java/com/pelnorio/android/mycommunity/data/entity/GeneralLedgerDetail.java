package com.pelnorio.android.mycommunity.data.entity;

/**
 * A transaction of the property's general ledger.
 */
public class GeneralLedgerDetail extends Entity {
    private long transactionDate;
    private String transactionDescription;
    private String transactionAmount;

    public long getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
