/*
 * Declares the binding for a community row in the sign-up flow. It holds the community field that
 * subclasses read and the abstract setter that fills it.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.signup.payload.Community;

public abstract class ListItemCommunityBinding extends ViewDataBinding {
    protected Community mCommunity;

    protected ListItemCommunityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setCommunity(Community community);
}
