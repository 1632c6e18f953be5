/*
 * Holds a claim comment's id, author and text; unlike Comment, it is not parcelled and has no edit
 * check.
 */
package com.pelnorio.android.mycommunity.data.entity;

/**
 * A comment on an insurance claim.
 */
public class InsuranceClaimComment {
    private long id;
    private String author;
    private String text;

    public long getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }
}
