/*
 * Finds four views by id and one included panel, and hands all binding work to that panel's own
 * binding. invalidateAll, hasPendingBindings and executeBindings each forward to the included
 * binding, since this layout has no variables of its own.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.R;

public class FragmentCreateRequestBindingImpl extends FragmentCreateRequestBinding {
    /**
     * The include table covers 6 slots; setIncludes attaches the panel to the view at index 0 and
     * places its binding in slot 5, using its layout resource.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    static {
        sIncludes.setIncludes(0, new String[] {"panel_attachments"}, new int[] {5},
                new int[] {R.layout.panel_attachments});
    }
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.typeSpinner, 1);
        sViewsWithIds.put(R.id.subTypeSpinner, 2);
        sViewsWithIds.put(R.id.locationSpinner, 3);
        sViewsWithIds.put(R.id.descriptionEdit, 4);
    }

    public FragmentCreateRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCreateRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Spinner) bindings[1]
                , (Spinner) bindings[2]
                , (Spinner) bindings[3]
                , (EditText) bindings[4]
                , (PanelAttachmentsBinding) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The included binding is invalidated first, so its dirty state is set before this binding
        // schedules the rebind that will run it.
        thumbnailsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work can only come from the included panel.
        return thumbnailsLayout.hasPendingBindings();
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
        executeBindingsOn(thumbnailsLayout);
    }
}
