/*
 * Binds the manager details layout by mapping its three TextViews into slots 1 to 3 and passing
 * them up. No variable is bound, so nothing here ever writes their text.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.R;

public class FragmentManagerDetailsBindingImpl extends FragmentManagerDetailsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.managerName, 1);
        sViewsWithIds.put(R.id.managerEmail, 2);
        sViewsWithIds.put(R.id.managerPhone, 3);
    }

    public FragmentManagerDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentManagerDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All three slots are cast to TextView, so a mix-up among the ids in sViewsWithIds would
        // not fail at runtime but would put each view in the wrong field.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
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
