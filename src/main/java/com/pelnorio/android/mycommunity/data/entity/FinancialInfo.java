/*
 * Holds a property's fund balances as formatted strings and its monthly balances as a list. The
 * five balance strings go through a parcel after Entity's ids, in the same order in the
 * constructor and in writeToParcel. The monthly list does not, so an object rebuilt from a parcel
 * has a null list.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

import java.util.List;

/**
 * The property's balances: the funds, their total, investments and the community's arrears, and
 * the balances month by month.
 */
public class FinancialInfo extends Entity {
    private String adminFundBalance;

    private String sinkFundBalance;

    private String totalBalance;

    private String investmentsBalance;

    private String communityArrears;

    /** Not parcelled: a screen that shows them loads the info again. */
    private List<MonthlyBalance> monthlyBalances;

    /**
     * Reads must follow writeToParcel field for field. Since all five fields are strings, swapping
     * two lines here would put one balance's text in another field without any error.
     */
    protected FinancialInfo(Parcel in) {
        super(in);
        adminFundBalance = in.readString();
        sinkFundBalance = in.readString();
        totalBalance = in.readString();
        investmentsBalance = in.readString();
        communityArrears = in.readString();
    }

    /**
     * Writes no list, so the parcel holds Entity's two longs and then five strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(adminFundBalance);
        dest.writeString(sinkFundBalance);
        dest.writeString(totalBalance);
        dest.writeString(investmentsBalance);
        dest.writeString(communityArrears);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FinancialInfo> CREATOR = new Creator<FinancialInfo>() {
        @Override
        public FinancialInfo createFromParcel(Parcel source) {
            return new FinancialInfo(source);
        }

        @Override
        public FinancialInfo[] newArray(int size) {
            return new FinancialInfo[size];
        }
    };

    public String getAdminFundBalance() {
        return adminFundBalance;
    }

    public String getSinkFundBalance() {
        return sinkFundBalance;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public String getInvestmentsBalance() {
        return investmentsBalance;
    }

    public String getCommunityArrears() {
        return communityArrears;
    }

    public List<MonthlyBalance> getMonthlyBalances() {
        return monthlyBalances;
    }
}
