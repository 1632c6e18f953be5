package com.pelnorio.android.mycommunity.data.entity;

/**
 * The card the billing account is paid with, its number masked by the server.
 */
public class CreditCard {
    private String number;
    private String expiry;

    public String getNumber() {
        return number;
    }

    public String getExpiry() {
        return expiry;
    }
}
