/*
 * Binds a community row whose root view is itself the name text view. Setting the community raises
 * bit 0x1, notifies observers of that property and requests a rebind. The rebind snapshots and
 * clears the flags under the lock, then rewrites the name only when that bit was set.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.signup.payload.Community;

/**
 * A community found by the sign-up search: its name.
 */
public class ListItemCommunityBindingImpl extends ListItemCommunityBinding {
    private final TextView nameView;

    public ListItemCommunityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no id table, so the array holds only the root, which the constructor casts
        // to the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ListItemCommunityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        nameView = (TextView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.community != variableId) {
            return false;
        }
        setCommunity((Community) variable);
        return true;
    }

    @Override
    public void setCommunity(Community community) {
        mCommunity = community;
        synchronized (this) {
            // The bit is ORed in rather than assigned, so any bits already pending are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.community);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared in one locked step, so a setter that runs after this point raises
            // the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // A null community clears the name.
            nameView.setText(mCommunity == null ? null : mCommunity.getName());
        }
    }

    // 0x1: community
    private long mDirtyFlags = 0xffffffffffffffffL;
}
