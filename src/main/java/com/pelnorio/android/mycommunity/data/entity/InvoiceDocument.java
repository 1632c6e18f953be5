/*
 * Describes a file attached to an invoice: its name, description, author and creation time,
 * parcelled on top of whatever the downloadable parent carries. Reading and writing follow one
 * fixed order: parent first, then fileName, description, createdBy and createDate. Changing one
 * side without the other shifts every later field.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * A file attached to an invoice; createDate is epoch milliseconds.
 */
public class InvoiceDocument extends DownloadableEntity {
    private String fileName;

    private String description;

    private String createdBy;

    private long createDate;

    protected InvoiceDocument(Parcel in) {
        super(in);
        fileName = in.readString();
        description = in.readString();
        createdBy = in.readString();
        createDate = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fileName);
        dest.writeString(description);
        dest.writeString(createdBy);
        dest.writeLong(createDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InvoiceDocument> CREATOR = new Creator<InvoiceDocument>() {
        @Override
        public InvoiceDocument createFromParcel(Parcel source) {
            return new InvoiceDocument(source);
        }

        @Override
        public InvoiceDocument[] newArray(int size) {
            return new InvoiceDocument[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * Epoch milliseconds. For example, 86,400,000 is one day after the epoch, so new
     * Date(getCreateDate()) gives the instant.
     */
    public long getCreateDate() {
        return createDate;
    }
}
