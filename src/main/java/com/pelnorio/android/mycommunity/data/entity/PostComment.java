/*
 * A comment on a wall post that also records its parent post's id, type and property. These are
 * parcelled after Comment's fields, in the same order they are read back.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * A comment on a wall post, editable by its author.
 */
public class PostComment extends Comment implements WallItem {

    public static final Creator<PostComment> CREATOR = new Creator<PostComment>() {
        @Override
        public PostComment createFromParcel(Parcel in) {
            return new PostComment(in);
        }

        @Override
        public PostComment[] newArray(int size) {
            return new PostComment[size];
        }
    };

    /**
     * parentPostId is a primitive long and is always written. parentPropertyId is a boxed Long
     * passed through writeValue/readValue, so a missing property stays null.
     */
    private long parentPostId;
    private String parentPostType;
    private Long parentPropertyId;

    protected PostComment(Parcel in) {
        super(in);
        parentPostId = in.readLong();
        parentPostType = in.readString();
        parentPropertyId = (Long) in.readValue(null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(parentPostId);
        dest.writeString(parentPostType);
        dest.writeValue(parentPropertyId);
    }

    public long getParentPostId() {
        return parentPostId;
    }

    public String getParentPostType() {
        return parentPostType;
    }

    public Long getParentPropertyId() {
        return parentPropertyId;
    }
}
