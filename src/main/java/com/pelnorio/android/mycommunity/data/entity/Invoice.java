/*
 * Holds an invoice with its amount, dates, comment count, decision flags and approval thresholds,
 * together with a nested count of approvals and rejections. Every field, including the two counts
 * inside Progress, goes through a parcel after Entity's ids, written and read in one fixed order.
 * Progress itself is not Parcelable, so its two ints are written flat and a new Progress is built
 * on reading.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

import java.math.BigDecimal;

/**
 * An invoice awaiting the committee's decision. Dates are epoch milliseconds; progress counts the
 * approvals and rejections given so far.
 */
public class Invoice extends Entity {
    private String contractorName;

    private String invoiceNumber;

    private String reference;

    private String note;

    private long creationDate;

    private long invoiceTimestamp;

    private BigDecimal amount;

    private int commentCount;

    private boolean pending;

    private boolean pendingOverall;

    private boolean approved;

    private boolean approvedOverall;

    private boolean rejected;

    /**
     * These thresholds are kept as sent; nothing here compares them with the Progress counts.
     */
    private int maxRejections;

    private int minRequiredApprovals;

    /**
     * Set by Gson from the JSON, or created by the parcel constructor.
     */
    private Progress progress;

    protected Invoice(Parcel in) {
        super(in);
        contractorName = in.readString();
        invoiceNumber = in.readString();
        reference = in.readString();
        note = in.readString();
        creationDate = in.readLong();
        invoiceTimestamp = in.readLong();
        // The amount travels as a Java-serialized object, which keeps its exact value and scale; a
        // null amount is read back as null.
        amount = (BigDecimal) in.readSerializable();
        commentCount = in.readInt();
        // Five booleans follow, each stored as one byte, 1 for true and 0 for false, and read back
        // as true when non-zero. Their order must match the writes below.
        pending = in.readByte() != 0;
        pendingOverall = in.readByte() != 0;
        approved = in.readByte() != 0;
        approvedOverall = in.readByte() != 0;
        rejected = in.readByte() != 0;
        maxRejections = in.readInt();
        minRequiredApprovals = in.readInt();
        // Progress has no parcel support, so a new instance is made and its two ints are filled
        // directly, approved before rejected. Its private fields are reachable here because the
        // class is nested in Invoice.
        progress = new Progress();
        progress.approved = in.readInt();
        progress.rejected = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(contractorName);
        dest.writeString(invoiceNumber);
        dest.writeString(reference);
        dest.writeString(note);
        dest.writeLong(creationDate);
        dest.writeLong(invoiceTimestamp);
        dest.writeSerializable(amount);
        dest.writeInt(commentCount);
        dest.writeByte(pending ? (byte) 1 : (byte) 0);
        dest.writeByte(pendingOverall ? (byte) 1 : (byte) 0);
        dest.writeByte(approved ? (byte) 1 : (byte) 0);
        dest.writeByte(approvedOverall ? (byte) 1 : (byte) 0);
        dest.writeByte(rejected ? (byte) 1 : (byte) 0);
        dest.writeInt(maxRejections);
        dest.writeInt(minRequiredApprovals);
        // progress must not be null here, or writing the parcel throws a NullPointerException.
        // After a parcel round trip it is never null, since the constructor always creates one.
        dest.writeInt(progress.approved);
        dest.writeInt(progress.rejected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    public String getContractorName() {
        return contractorName;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getReference() {
        return reference;
    }

    public String getNote() {
        return note;
    }

    public long getCreationDate() {
        return creationDate;
    }

    public long getInvoiceTimestamp() {
        return invoiceTimestamp;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isPendingOverall() {
        return pendingOverall;
    }

    public boolean isApproved() {
        return approved;
    }

    public boolean isApprovedOverall() {
        return approvedOverall;
    }

    public boolean isRejected() {
        return rejected;
    }

    public int getMaxRejections() {
        return maxRejections;
    }

    public int getMinRequiredApprovals() {
        return minRequiredApprovals;
    }

    public Progress getProgress() {
        return progress;
    }

    /**
     * Approvals and rejections given so far.
     */
    public static class Progress {
        private int approved;

        private int rejected;

        public int getApproved() {
            return approved;
        }

        public int getRejected() {
            return rejected;
        }
    }
}
