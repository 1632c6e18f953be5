/*
 * Base for wall posts: it parcels title, dismissed flag, type, kind, property and comment count
 * after the parent entity's fields, and classifies the post. The is* checks combine type and kind,
 * so a "message" whose kind is "discussion" counts as a discussion, not a notice.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * A post on the community wall. One the user dismissed from the dashboard is marked so.
 */
public abstract class Post extends Entity implements WallItem {
    private String title;

    /**
     * "message" or "event"; kind tells a discussion, a committee discussion or a promotion apart.
     */
    private String type;

    private String kind;

    private Long propertyId;

    private int commentCount;

    private boolean dismissed;

    protected Post(Parcel in) {
        super(in);
        title = in.readString();
        // dismissed is read second, right after title, mirroring writeToParcel. It travels as one
        // byte, and any nonzero value means true.
        dismissed = in.readByte() != 0;
        type = in.readString();
        kind = in.readString();
        // readValue keeps a null propertyId as null, which readLong could not.
        propertyId = (Long) in.readValue(null);
        commentCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeByte((byte) (dismissed ? 1 : 0));
        dest.writeString(type);
        dest.writeString(kind);
        dest.writeValue(propertyId);
        dest.writeInt(commentCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public String getType() {
        return type;
    }

    public Long getPropertyId() {
        return propertyId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isNotice() {
        // For example, type "message" with kind "committee_discussion" gives false here. A null
        // type also gives false, because the literal is the receiver of equals.
        return "message".equals(type) && !isDiscussion() && !isCommitteeDiscussion();
    }

    public boolean isDiscussion() {
        return "discussion".equals(kind);
    }

    public boolean isCommitteeDiscussion() {
        return "committee_discussion".equals(kind);
    }

    public boolean isEvent() {
        return "event".equals(type) && !isPromotion();
    }

    public boolean isPromotion() {
        return "promotion".equals(kind);
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null title into "null", so two null titles compare equal without
        // throwing. The same post with one more comment is not equal to its older copy.
        return o instanceof Post && ((Post) o).getRemoteId() == getRemoteId() && ((Post) o).commentCount == commentCount
                && String.valueOf(title).equals(((Post) o).title);
    }
}
