/*
 * Declares the binding for a billing event row: the date view resolved from the layout, the event
 * field the setter fills, and the abstract setter itself.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.BillingEvent;

public abstract class ListItemBillingEventBinding extends ViewDataBinding {
    public final TextView dateTextView;
    /**
     * Kept in the base class so the subclass can read it during executeBindings; it is null until
     * setEvent is called.
     */
    protected BillingEvent mEvent;

    protected ListItemBillingEventBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView dateTextView) {
        super(bindingComponent, root, localFieldCount);
        this.dateTextView = dateTextView;
    }

    public abstract void setEvent(BillingEvent event);
}
