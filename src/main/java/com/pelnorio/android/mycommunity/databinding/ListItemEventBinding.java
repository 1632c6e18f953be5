/*
 * Declares the binding for an event row: the comment count view resolved from the layout, plus
 * setters for the event and for an expanded state.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Event;

public abstract class ListItemEventBinding extends ViewDataBinding {
    /**
     * Exposed publicly, unlike the title view, which only the subclass holds.
     */
    public final TextView commentCount;

    protected ListItemEventBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView commentCount) {
        super(bindingComponent, root, localFieldCount);
        this.commentCount = commentCount;
    }

    public abstract void setEvent(Event event);

    public abstract void setExpanded(boolean expanded);
}
