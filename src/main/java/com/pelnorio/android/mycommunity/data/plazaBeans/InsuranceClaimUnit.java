package com.pelnorio.android.mycommunity.data.plazaBeans;

import java.util.Objects;

/**
 * A unit a claim on a policy can be raised for; shown by its name.
 */
public class InsuranceClaimUnit {
    private long id;
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InsuranceClaimUnit && id == ((InsuranceClaimUnit) o).id
                && Objects.equals(name, ((InsuranceClaimUnit) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return name;
    }
}
