/*
 * Holds one general-ledger transaction as the server sends it: a date as a number, and the
 * description, amount and running balance as text.
 */
package com.pelnorio.android.mycommunity.data.entity;

/**
 * A transaction of the property's general ledger, with the balance after it.
 */
public class GeneralLedgerDetail extends Entity {
    /**
     * The date is kept as a long, while the amounts beside it stay strings, so nothing here parses
     * or sums them.
     */
    private long transactionDate;
    private String transactionDescription;
    private String transactionAmount;
    private String transactionRunningBalance;

    public long getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionRunningBalance() {
        return transactionRunningBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
