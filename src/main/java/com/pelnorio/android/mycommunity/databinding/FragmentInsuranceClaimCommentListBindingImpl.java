package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnorio.android.mycommunity.R;

public class FragmentInsuranceClaimCommentListBindingImpl extends FragmentInsuranceClaimCommentListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.insuranceClaimCommentList, 1);
        sViewsWithIds.put(R.id.commentList, 2);
        sViewsWithIds.put(R.id.commentText, 3);
        sViewsWithIds.put(R.id.sendButton, 4);
    }

    public FragmentInsuranceClaimCommentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentInsuranceClaimCommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SwipeRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]
                , (EditText) bindings[3]
                , (Button) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
