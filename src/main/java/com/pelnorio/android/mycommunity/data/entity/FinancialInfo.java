package com.pelnorio.android.mycommunity.data.entity;

/**
 * The property's balances: the funds, their total, investments and the community's arrears.
 */
public class FinancialInfo extends Entity {
    private String adminFundBalance;

    private String sinkFundBalance;

    private String totalBalance;

    private String investmentsBalance;

    private String communityArrears;

    @Override
    public int describeContents() {
        return 0;
    }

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
}
