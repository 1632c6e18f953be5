/*
 * Identifies a property on the backend. Equality and hash look only at propertyRefId, so two ids
 * with the same propertyRefId but a different lotRefId or region are the same key in sets and
 * maps.
 */
package com.pelnorio.android.mycommunity.data.entity;

/**
 * Identifies a property on the backend.
 */
public class PropertyId {
    private long propertyRefId;
    private long lotRefId;
    private String region;

    public long getPropertyRefId() {
        return propertyRefId;
    }

    public long getLotRefId() {
        return lotRefId;
    }

    public String getRegion() {
        return region;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PropertyId && ((PropertyId) o).propertyRefId == propertyRefId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(propertyRefId);
    }
}
