package com.pelnorio.android.mycommunity.data.entity;

/**
 * A choice of the request form, shown by its label.
 */
public class RequestSubType {
    private long id;
    private String label;

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return label;
    }
}
