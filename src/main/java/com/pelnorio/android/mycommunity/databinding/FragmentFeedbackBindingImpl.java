/*
 * Keeps the whole bindings array so that four inputs without fields of their own can be reached by
 * slot. Setting the view model sets the one dirty bit and requests a rebind. executeBindings takes
 * and clears the mask under the lock and, when the bit was set and a view model exists, attaches a
 * text listener to each input.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.binding.BindingAdapters;
import com.pelnorio.android.mycommunity.feedback.viewModel.SendFeedbackViewModel;

/**
 * The feedback form: each field feeds the view model.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is the body layout, and slots 2 to 5 are the subject, body, contact and email
        // inputs that executeBindings reads by index, so any reordering here must be matched
        // there.
        sViewsWithIds.put(R.id.bodyLayout, 1);
        sViewsWithIds.put(R.id.subjectInput, 2);
        sViewsWithIds.put(R.id.bodyInput, 3);
        sViewsWithIds.put(R.id.contactInput, 4);
        sViewsWithIds.put(R.id.emailInput, 5);
    }

    /**
     * Kept after construction because only the body layout has a field in the base class.
     */
    private final Object[] views;

    public FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextInputLayout) bindings[1]);
        views = bindings;
        setRootTag(root);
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
            // Starts true: the mask is all ones until the constructor's invalidateAll sets it to
            // 0x1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than the view model id returns false without touching state.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((SendFeedbackViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(SendFeedbackViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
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
        final SendFeedbackViewModel viewModel = mViewModel;
        // With a null view model, this pass leaves the inputs as they are.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            BindingAdapters.setOnTextChanged((TextView) views[2], (view, text) -> viewModel.onSubjectChanged(text));
            BindingAdapters.setOnTextChanged((TextView) views[3], (view, text) -> viewModel.onBodyChanged(text));
            BindingAdapters.setOnTextChanged((TextView) views[4], (view, text) -> viewModel.onContactChanged(text));
            // The email input calls setEmail while the other three call their changed handlers;
            // each lambda captures the local viewModel.
            BindingAdapters.setOnTextChanged((TextView) views[5], (view, text) -> viewModel.setEmail(text));
        }
    }

    // 0x1: viewModel
    private long mDirtyFlags = 0xffffffffffffffffL;
}
