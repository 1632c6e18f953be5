package com.pelnorio.android.mycommunity.data.entity;

/**
 * A transaction of the property's general ledger.
 */
public class GeneralLedgerDetail extends Entity {
    @Override
    public int describeContents() {
        return 0;
    }
}
