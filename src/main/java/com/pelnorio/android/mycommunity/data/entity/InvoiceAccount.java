/*
 * Holds one budget category's charge on an invoice and the budget left in it, and moves it between
 * Android components as a Parcel. The constructor reads the fields in exactly the order
 * writeToParcel writes them, after the parent's own fields. CREATOR is the hook the platform calls
 * to rebuild an instance.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

import java.math.BigDecimal;

/**
 * One budget category an invoice is charged to.
 */
public class InvoiceAccount extends Entity {
    private String category;

    private BigDecimal amount;

    private BigDecimal remainingBudget;

    protected InvoiceAccount(Parcel in) {
        super(in);
        category = in.readString();
        // BigDecimal travels through Java serialization, so both value and scale survive the round
        // trip (2.50 stays 2.50, not 2.5). A null amount is written and read back as null.
        amount = (BigDecimal) in.readSerializable();
        remainingBudget = (BigDecimal) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(category);
        dest.writeSerializable(amount);
        dest.writeSerializable(remainingBudget);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InvoiceAccount> CREATOR = new Creator<InvoiceAccount>() {
        @Override
        public InvoiceAccount createFromParcel(Parcel source) {
            return new InvoiceAccount(source);
        }

        @Override
        public InvoiceAccount[] newArray(int size) {
            return new InvoiceAccount[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getRemainingBudget() {
        return remainingBudget;
    }
}
