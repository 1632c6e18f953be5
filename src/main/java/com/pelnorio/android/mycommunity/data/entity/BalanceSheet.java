/*
 * Holds a property's year-end balance sheet figures as strings, filled in by Gson from the
 * backend's JSON and read through plain getters. To pass through a parcel, the object is written
 * whole as one JSON string, and the creator rebuilds it from that same string. So the parcel
 * follows the fields themselves, and a field that is added or renamed is carried without touching
 * either method.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

import com.google.gson.Gson;

/**
 * The property's balance sheet at the end of the financial year: its funds, assets and
 * liabilities, each a formatted amount or empty.
 */
public class BalanceSheet extends Entity {
    /**
     * Each figure is kept as the String the backend sends, so nothing here parses or adds them,
     * and a figure left out of the JSON stays null.
     */
    private String generalFund;
    private String reserveFund;
    /**
     * The totals are read as sent and are not checked against the asset and liability lines below.
     */
    private String totalFund;
    private String totalAssets;
    private String totalLiabilities;
    private String assetCash;
    private String assetInvestmentAccount;
    private String assetPrepaidExpenses;
    private String assetAccountReceivable;
    private String notPresentedAssetTransactions;
    private String assetArrearsServiceCharge;
    private String assetServiceChargeNotDue;
    private String assetSecurityDepositAccounts;
    private String assetPettyCashAccount;
    private String assetAccruedRevenue;
    private String assetGstAsset;
    private String assetGstBalanceToCollect;
    private String advancedLiabilityServiceCharge;
    private String unidentifiedLiabilityServiceChargePayments;
    private String liabilityHoldingAccounts;
    private String liabilityLoanAccounts;
    private String liabilityAccountsPayable;
    private String notPresentedLiabilityTransactions;
    private String liabilityUnearnedRevenue;
    private String receivedLiabilityUnallocatedMoney;
    private String liabilityAccruedExpenses;
    private String liabilityTaxProvision;
    private String liabilityGstLiability;
    private String liabilityGstBalanceToDisburse;

    /** Parcelled as its JSON, the form the backend sends it in. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one string only, so the read in CREATOR must take exactly one string. Gson
        // includes fields inherited from Entity, so the local id and the remote id (under the JSON
        // name "id") travel inside the JSON. Entity's own writeToParcel is not called here.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BalanceSheet> CREATOR = new Creator<BalanceSheet>() {
        @Override
        public BalanceSheet createFromParcel(Parcel source) {
            // Rebuilds the object through Gson from the single JSON string written above. Gson
            // leaves null fields out of its output by default, so a figure that was null is absent
            // from the JSON and comes back null.
            return new Gson().fromJson(source.readString(), BalanceSheet.class);
        }

        @Override
        public BalanceSheet[] newArray(int size) {
            return new BalanceSheet[size];
        }
    };

    /**
     * Each getter returns the field as parsed, which may be null when the backend omitted it.
     */
    public String getGeneralFund() {
        return generalFund;
    }

    public String getReserveFund() {
        return reserveFund;
    }

    public String getTotalFund() {
        return totalFund;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public String getTotalLiabilities() {
        return totalLiabilities;
    }

    public String getAssetCash() {
        return assetCash;
    }

    public String getAssetInvestmentAccount() {
        return assetInvestmentAccount;
    }

    public String getAssetPrepaidExpenses() {
        return assetPrepaidExpenses;
    }

    public String getAssetAccountReceivable() {
        return assetAccountReceivable;
    }

    public String getNotPresentedAssetTransactions() {
        return notPresentedAssetTransactions;
    }

    public String getAssetArrearsServiceCharge() {
        return assetArrearsServiceCharge;
    }

    public String getAssetServiceChargeNotDue() {
        return assetServiceChargeNotDue;
    }

    public String getAssetSecurityDepositAccounts() {
        return assetSecurityDepositAccounts;
    }

    public String getAssetPettyCashAccount() {
        return assetPettyCashAccount;
    }

    public String getAssetAccruedRevenue() {
        return assetAccruedRevenue;
    }

    public String getAssetGstAsset() {
        return assetGstAsset;
    }

    public String getAssetGstBalanceToCollect() {
        return assetGstBalanceToCollect;
    }

    public String getAdvancedLiabilityServiceCharge() {
        return advancedLiabilityServiceCharge;
    }

    public String getUnidentifiedLiabilityServiceChargePayments() {
        return unidentifiedLiabilityServiceChargePayments;
    }

    public String getLiabilityHoldingAccounts() {
        return liabilityHoldingAccounts;
    }

    public String getLiabilityLoanAccounts() {
        return liabilityLoanAccounts;
    }

    public String getLiabilityAccountsPayable() {
        return liabilityAccountsPayable;
    }

    public String getNotPresentedLiabilityTransactions() {
        return notPresentedLiabilityTransactions;
    }

    public String getLiabilityUnearnedRevenue() {
        return liabilityUnearnedRevenue;
    }

    public String getReceivedLiabilityUnallocatedMoney() {
        return receivedLiabilityUnallocatedMoney;
    }

    public String getLiabilityAccruedExpenses() {
        return liabilityAccruedExpenses;
    }

    public String getLiabilityTaxProvision() {
        return liabilityTaxProvision;
    }

    public String getLiabilityGstLiability() {
        return liabilityGstLiability;
    }

    public String getLiabilityGstBalanceToDisburse() {
        return liabilityGstBalanceToDisburse;
    }
}
