/*
 * Holds a policy's id, number and insurer as read from the server, with getters only and no parcel
 * support.
 */
package com.pelnorio.android.mycommunity.data.entity;

/**
 * An insurance policy of a property.
 */
public class Insurance {
    private long id;
    private String policyNumber;
    private String insurer;

    public long getId() {
        return id;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getInsurer() {
        return insurer;
    }
}
