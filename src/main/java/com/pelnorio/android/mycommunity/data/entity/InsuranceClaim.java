/*
 * Holds a claim's reference, policy number, status and description, plus the counts of its
 * comments and documents. All six go through a parcel in one fixed order. Unlike the Entity types,
 * it has no local or remote id field.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A claim on an insurance policy, known by its reference number.
 */
public class InsuranceClaim implements Parcelable {
    private String referenceNumber;
    private String policyNumber;
    private String status;
    private String description;
    private int commentsCount;
    private int documentsCount;

    /**
     * The constructor is private, so the creator is the only way to build a claim from a parcel.
     * The reads must match the order of writeToParcel, with the two ints last.
     */
    private InsuranceClaim(Parcel in) {
        referenceNumber = in.readString();
        policyNumber = in.readString();
        status = in.readString();
        description = in.readString();
        commentsCount = in.readInt();
        documentsCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referenceNumber);
        dest.writeString(policyNumber);
        dest.writeString(status);
        dest.writeString(description);
        // Counts are written as plain ints, so a count the server left out arrives as zero and
        // travels as zero.
        dest.writeInt(commentsCount);
        dest.writeInt(documentsCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InsuranceClaim> CREATOR = new Creator<InsuranceClaim>() {
        @Override
        public InsuranceClaim createFromParcel(Parcel in) {
            return new InsuranceClaim(in);
        }

        @Override
        public InsuranceClaim[] newArray(int size) {
            return new InsuranceClaim[size];
        }
    };

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getDocumentsCount() {
        return documentsCount;
    }
}
