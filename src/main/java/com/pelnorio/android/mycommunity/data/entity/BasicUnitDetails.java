package com.pelnorio.android.mycommunity.data.entity;

/**
 * The unit's levy balance: the balance and its position (debit or credit) as the server formats them.
 */
public class BasicUnitDetails {
    private String currency;

    private String balance;

    private String position;

    private boolean credit;

    private boolean paymentConfigured;

    private String paymentSystemBaseUrl;

    public String getCurrency() {
        return currency;
    }

    public String getBalance() {
        return balance;
    }

    public String getPosition() {
        return position;
    }

    public boolean isCredit() {
        return credit;
    }

    public boolean isPaymentConfigured() {
        return paymentConfigured;
    }

    public String getPaymentSystemBaseUrl() {
        return paymentSystemBaseUrl;
    }
}
