/*
 * Holds an immutable label, code and description, and toString returns only the label, so an
 * ArrayAdapter shows the label as each item's text.
 */
package com.pelnorio.android.mycommunity.data.plazaBeans;

public class RaiseClaimOption {
    public final String label;
    public final String code;
    public final String description;

    public RaiseClaimOption(String label, String code, String description) {
        this.label = label;
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return label;
    }
}
