package com.pelnorio.android.mycommunity.data.entity;

/**
 * A country a billing address may be in, shown by its label.
 */
public class Country {
    private String code;
    private String label;

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return label;
    }
}
