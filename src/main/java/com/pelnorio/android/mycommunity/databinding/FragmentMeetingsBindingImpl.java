/*
 * Binds the meetings layout. The view ids meetings_list and meetings_empty fill slots 1 and 2,
 * which become the base's recyclerView and emptyText fields. There is no dirty state, and
 * executeBindings is empty.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.R;

public class FragmentMeetingsBindingImpl extends FragmentMeetingsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The layout ids differ from the field names, so these entries must follow the layout's
        // ids, not the field names.
        sViewsWithIds.put(R.id.meetings_list, 1);
        sViewsWithIds.put(R.id.meetings_empty, 2);
    }

    public FragmentMeetingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentMeetingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a caller asking whether this binding has work to run is never kept
        // waiting.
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
