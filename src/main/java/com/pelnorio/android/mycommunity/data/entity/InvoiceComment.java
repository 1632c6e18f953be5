package com.pelnorio.android.mycommunity.data.entity;

/**
 * A comment on an invoice and who wrote it.
 */
public class InvoiceComment extends Entity {
    private String authorName;

    private String comment;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getComment() {
        return comment;
    }
}
