package com.pelnorio.android.mycommunity.data.entity;

import java.util.Calendar;

/**
 * An invoice or payment on the billing account: its reference, when it was made, what it is and its amount.
 */
public class BillingEvent {
    private String reference;
    private Calendar creationTime;
    private String description;
    private String amount;

    public String getReference() {
        return reference;
    }

    public Calendar getCreationTime() {
        return creationTime;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }
}
