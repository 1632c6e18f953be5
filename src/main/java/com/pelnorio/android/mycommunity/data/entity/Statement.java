package com.pelnorio.android.mycommunity.data.entity;

/**
 * A billing statement: its reference, period and amount, and the id and text of the email it was sent in.
 */
public class Statement {
    private long emailId;
    private String reference;
    private String description;
    private String amount;
    private String body;

    public long getEmailId() {
        return emailId;
    }

    public String getReference() {
        return reference;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getBody() {
        return body;
    }
}
