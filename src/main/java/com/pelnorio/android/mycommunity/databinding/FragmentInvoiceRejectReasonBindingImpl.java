/*
 * Binds the rejection form by mapping reasonInput and rejectButton into slots 1 and 2 of a
 * three-slot array and passing them to the base. No variable is accepted, and executeBindings is
 * empty.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.R;

public class FragmentInvoiceRejectReasonBindingImpl extends FragmentInvoiceRejectReasonBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reasonInput, 1);
        sViewsWithIds.put(R.id.rejectButton, 2);
    }

    public FragmentInvoiceRejectReasonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 3 is one more than the highest slot number in sViewsWithIds, so adding a
        // view means adding an id entry and raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentInvoiceRejectReasonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (Button) bindings[2]);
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
        // Returning false tells the caller that no variable id is known to this layout, whatever
        // the value.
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
