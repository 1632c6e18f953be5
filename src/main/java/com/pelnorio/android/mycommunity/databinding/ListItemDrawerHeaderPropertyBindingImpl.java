/*
 * Binds a drawer header property row. setVariable with id 19 stores the property, sets the dirty
 * flag and requests a rebind. The rebind then fills the header and subtitle views from that
 * property. With no typed setter, that variable id is the sole way to supply data.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Property;

/**
 * Shows a property of the drawer header: its name and its unit.
 */
public class ListItemDrawerHeaderPropertyBindingImpl extends ListItemDrawerHeaderPropertyBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.subtitle, 2);
    }
    private final TextView header;
    private final TextView subtitle;
    private Property item;
    /**
     * A plain boolean pending flag, set by invalidateAll and cleared by executeBindings.
     */
    private boolean dirty;

    public ListItemDrawerHeaderPropertyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemDrawerHeaderPropertyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        header = (TextView) bindings[1];
        subtitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is rejected before the stored property changes.
        if (19 != variableId) {
            return false;
        }
        item = (Property) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a property set during this pass schedules another one.
        dirty = false;
        // A null property blanks both views, so a reused row shows no earlier values.
        header.setText(item == null ? null : item.getName());
        subtitle.setText(item == null ? null : item.getUnit());
    }
}
