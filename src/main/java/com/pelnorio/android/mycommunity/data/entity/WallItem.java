package com.pelnorio.android.mycommunity.data.entity;

/**
 * A row of the wall: a post or a comment on one.
 */
public interface WallItem {
}
