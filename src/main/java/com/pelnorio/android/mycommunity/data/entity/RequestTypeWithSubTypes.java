package com.pelnorio.android.mycommunity.data.entity;

import java.util.List;

/**
 * A request type with the sub-types to choose from once it is chosen.
 */
public class RequestTypeWithSubTypes extends RequestSubType {
    private List<RequestSubType> subTypes;

    public List<RequestSubType> getSubTypes() {
        return subTypes;
    }
}
