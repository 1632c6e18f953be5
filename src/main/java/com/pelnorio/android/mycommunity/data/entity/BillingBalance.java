package com.pelnorio.android.mycommunity.data.entity;

/**
 * The billing account's balance as the server formats it.
 */
public class BillingBalance {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
