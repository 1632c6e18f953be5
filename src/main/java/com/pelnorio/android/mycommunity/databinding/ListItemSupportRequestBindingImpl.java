/*
 * Binds a SupportRequest into an icon, a reference text and a status view. A call to
 * setSupportRequest or setVariable stores the request and calls invalidateAll, which sets bit 0x1
 * under the lock and requests a rebind. executeBindings clears the bits and, when a request is
 * present, refreshes all three views. The request's state feeds two of them:
 * SupportRequestStateUtil turns it into the icon drawable using the root view's context, and the
 * status view receives it directly.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.data.entity.SupportRequest;
import com.pelnorio.android.mycommunity.supportRequests.util.SupportRequestStateUtil;
import com.pelnorio.android.mycommunity.supportRequests.widget.SupportRequestStatusView;

/**
 * A request row: its state icon, its reference and its status label. A row not yet loaded is left as it is.
 */
public class ListItemSupportRequestBindingImpl extends ListItemSupportRequestBinding {
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final SupportRequestStatusView mboundView3;

    public ListItemSupportRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for a four-slot array with no id map; slots 1 to 3 hold the icon, reference and
        // status views, and slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ListItemSupportRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView3 = (SupportRequestStatusView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.supportRequest == variableId) {
            setSupportRequest((SupportRequest) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSupportRequest(SupportRequest supportRequest) {
        this.mSupportRequest = supportRequest;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the request is read, so a setter that runs during
            // binding marks the row dirty again and gets another pass.
            mDirtyFlags = 0;
        }
        // With no request, all three views keep what was last bound.
        if (mSupportRequest != null) {
            mboundView1.setImageDrawable(SupportRequestStateUtil.getStateDrawable(getRoot().getContext(), mSupportRequest.getState()));
            mboundView2.setText(mSupportRequest.getReferenceText());
            mboundView3.setStatus(mSupportRequest.getState());
        }
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
