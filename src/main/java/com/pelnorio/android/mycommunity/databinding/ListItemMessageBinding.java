/*
 * Declares the message row's binding: the comment-count view it exposes to callers and the two
 * setters an implementation must provide.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Message;

public abstract class ListItemMessageBinding extends ViewDataBinding {
    public final TextView commentCount;

    protected ListItemMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView commentCount) {
        super(bindingComponent, root, localFieldCount);
        this.commentCount = commentCount;
    }

    public abstract void setMessage(Message message);

    /**
     * ListItemMessageBindingImpl accepts this value without keeping it.
     */
    public abstract void setPropertyId(long propertyId);
}
