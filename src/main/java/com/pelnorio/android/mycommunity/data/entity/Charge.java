package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * A levy ledger line of the unit: its date, description, the two fund amounts and the running
 * balance, as the server formats them, and its document.
 */
public class Charge extends DownloadableEntity {

    public static final Creator<Charge> CREATOR = new Creator<Charge>() {
        @Override
        public Charge createFromParcel(Parcel in) {
            return new Charge(in);
        }

        @Override
        public Charge[] newArray(int size) {
            return new Charge[size];
        }
    };

    private long orderedDate;
    private String transactionDescription;
    private String administrativeFund;
    private String sinkingFund;
    private String transactionRunningBalance;

    protected Charge(Parcel in) {
        super(in);
    }

    public long getOrderedDate() {
        return orderedDate;
    }

    public String getTransactionDescription() {
        return transactionDescription;
    }

    public String getAdministrativeFund() {
        return administrativeFund;
    }

    public String getSinkingFund() {
        return sinkingFund;
    }

    public String getTransactionRunningBalance() {
        return transactionRunningBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
