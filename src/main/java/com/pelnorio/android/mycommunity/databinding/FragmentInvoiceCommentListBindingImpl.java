/*
 * Binds the invoice comment layout by mapping its three tagged views into slots 1 to 3 of a
 * four-slot array and passing them up. With no variables and no dirty state, invalidateAll only
 * requests a rebind and executeBindings does nothing.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.R;

public class FragmentInvoiceCommentListBindingImpl extends FragmentInvoiceCommentListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.commentList, 1);
        sViewsWithIds.put(R.id.commentInput, 2);
        sViewsWithIds.put(R.id.sendButton, 3);
    }

    public FragmentInvoiceCommentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * The casts follow the slot numbers in sViewsWithIds; if an id were moved to a view of another
     * type, this constructor would throw ClassCastException.
     */
    private FragmentInvoiceCommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ListView) bindings[1], (EditText) bindings[2], (Button) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false since no state is tracked, so callers never see pending work here.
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
