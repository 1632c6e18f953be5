/*
 * Base type for a meeting row binding: it keeps the bound Meeting in mMeeting and leaves
 * setMeeting to the subclass.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Meeting;

public abstract class ListItemMeetingBinding extends ViewDataBinding {
    /**
     * Protected so the subclass can read the meeting when it binds the row.
     */
    protected Meeting mMeeting;

    protected ListItemMeetingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setMeeting(Meeting meeting);
}
