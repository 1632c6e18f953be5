/*
 * Binding that only looks up two edit texts by id and has no variables or bindings to run, so it
 * never reports pending work and executeBindings is empty.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.R;

public class FragmentCreateDiscussionBindingImpl extends FragmentCreateDiscussionBinding {
    /**
     * Ids map to slots 1 and 2, matching the casts in the private constructor; mapBindings gets 3
     * slots to cover them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleInput, 1);
        sViewsWithIds.put(R.id.textInput, 2);
    }

    public FragmentCreateDiscussionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    /**
     * invalidateAll here only requests a rebind, which runs the empty executeBindings.
     */
    private FragmentCreateDiscussionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (EditText) bindings[1], (EditText) bindings[2]);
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
