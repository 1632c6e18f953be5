/*
 * Wires the send button of the claim-comment screen to its view model. setVariable routes the
 * viewModel and resource ids to their setters, which store the value and call invalidateAll,
 * resetting the dirty bit and scheduling a pass. executeBindings clears the flags and installs the
 * click listener again on each pass. Neither variable is registered for change notices.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.insurance.viewModel.InsuranceClaimCommentListViewModel;

public class FragmentInsuranceClaimCommentListBindingImpl extends FragmentInsuranceClaimCommentListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with id insuranceClaimCommentList fills slot 1, which the constructor casts to
        // SwipeRefreshLayout and stores as loadingIndicator.
        sViewsWithIds.put(R.id.insuranceClaimCommentList, 1);
        sViewsWithIds.put(R.id.commentList, 2);
        sViewsWithIds.put(R.id.commentText, 3);
        sViewsWithIds.put(R.id.sendButton, 4);
    }

    public FragmentInsuranceClaimCommentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentInsuranceClaimCommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SwipeRefreshLayout) bindings[1], (RecyclerView) bindings[2], (EditText) bindings[3], (Button) bindings[4]);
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
        if (BR.viewModel == variableId) {
            setViewModel((InsuranceClaimCommentListViewModel) variable);
        } else if (BR.resource == variableId) {
            setResource((Resource) variable);
        } else {
            // Unknown ids return false, so the caller learns this binding has no such variable.
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(InsuranceClaimCommentListViewModel viewModel) {
        this.mViewModel = viewModel;
        // Uses invalidateAll rather than OR-ing a bit, so setting either variable marks the whole
        // binding dirty, and observers of the binding are not notified.
        invalidateAll();
    }

    @Override
    public void setResource(Resource resource) {
        this.mResource = resource;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The lambda reads mViewModel when clicked, not when installed, so a model set after this
        // pass is the one that receives sendComment.
        sendButton.setOnClickListener(v -> mViewModel.sendComment());
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
