/*
 * Looks up the reference field and, whenever a view model is set, attaches a text-change listener
 * that passes each edit to the model's reference setter. One dirty bit tracks the view model.
 * executeBindings copies and clears it under the lock and acts only when the bit was set and the
 * model is non-null.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.binding.BindingAdapters;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

/**
 * A needed repair's reference, fed to the view model.
 */
public class FragmentRepairDescriptionStepBindingImpl extends FragmentRepairDescriptionStepBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.referenceText, 1);
    }

    private final TextView referenceText;

    public FragmentRepairDescriptionStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 1 is the reference field and slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentRepairDescriptionStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        referenceText = (TextView) bindings[1];
        setRootTag(root);
        // Sets the bit so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((RaiseClaimWizardViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(RaiseClaimWizardViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // The bit is ORed under the same lock executeBindings uses, so a set made during a
            // pass is picked up by the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RaiseClaimWizardViewModel viewModel = mViewModel;
        // A null view model skips the listener; the lambda captures the model from this pass.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            BindingAdapters.setOnTextChanged(referenceText, (view, text) -> viewModel.setReference(text));
        }
    }

    // 0x1: viewModel
    private long mDirtyFlags = 0xffffffffffffffffL;
}
