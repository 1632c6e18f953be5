package com.pelnorio.android.mycommunity.data.entity;

import java.util.Objects;

/**
 * A support request of the user as the server lists it: its reference and its state.
 */
public class SupportRequest {
    private String referenceText;

    private String state;

    public String getReferenceText() {
        return referenceText;
    }

    public String getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SupportRequest && Objects.equals(referenceText, ((SupportRequest) o).referenceText)
                && Objects.equals(state, ((SupportRequest) o).state);
    }

    @Override
    public int hashCode() {
        return Objects.hash(referenceText, state);
    }
}
