/*
 * Adds an author and a text to an entity, parcelled after Entity's ids, and decides who may edit a
 * comment and when two comments are equal.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * A comment (on a wall post or on a request), editable by its author.
 */
public abstract class Comment extends Entity {
    private String author;
    private String text;

    protected Comment(Parcel in) {
        super(in);
        author = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(author);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getText() {
        return text;
    }

    /**
     * A null userId throws; a null author gives false.
     */
    public boolean canBeEditedBy(String userId) {
        return userId.equals(author);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is on remote id and text. The author is not compared, and a null text here does
        // not throw.
        return o instanceof Comment && ((Comment) o).getRemoteId() == getRemoteId() && String.valueOf(text).equals(((Comment) o).text);
    }
}
