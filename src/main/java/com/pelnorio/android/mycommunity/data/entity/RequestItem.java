package com.pelnorio.android.mycommunity.data.entity;

/**
 * A row of a request's details: the request or a comment on it.
 */
public interface RequestItem {
}
