/*
 * A wall post that adds no fields of its own, so its Parcel layout is entirely Post's. CREATOR
 * rebuilds it through Post's constructor.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * A notice or discussion posted on the wall.
 */
public class Message extends Post {

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    protected Message(Parcel in) {
        super(in);
    }
}
