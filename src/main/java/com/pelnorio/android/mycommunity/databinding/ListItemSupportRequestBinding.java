/*
 * Declares the support-request row's binding: the request in a protected field, written by the
 * single abstract setter.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.SupportRequest;

public abstract class ListItemSupportRequestBinding extends ViewDataBinding {
    /**
     * Null until setSupportRequest runs; while it is null, the implementation's binding pass
     * writes nothing.
     */
    protected SupportRequest mSupportRequest;

    protected ListItemSupportRequestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSupportRequest(SupportRequest supportRequest);
}
