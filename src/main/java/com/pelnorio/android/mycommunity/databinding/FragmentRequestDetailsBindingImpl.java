/*
 * Finds the list, comment field and send button by id and hands them to the base class; with no
 * variables, the binding pass has nothing to update.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.R;

public class FragmentRequestDetailsBindingImpl extends FragmentRequestDetailsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.commentEdit, 2);
        sViewsWithIds.put(R.id.sendButton, 3);
    }

    public FragmentRequestDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: ids fill 1 to 3, and slot 0 is unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentRequestDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (EditText) bindings[2], (Button) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // No dirty state is kept; the call only schedules an empty pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since executeBindings has no work to defer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so setting any variable on this binding has no effect.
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
