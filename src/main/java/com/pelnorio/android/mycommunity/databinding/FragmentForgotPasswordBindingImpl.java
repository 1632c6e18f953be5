/*
 * Connects the e-mail field of the forgot-password form to a ForgotPasswordViewModel. setViewModel
 * stores the model and marks the single dirty bit. The scheduled pass then installs a text-change
 * callback that forwards each edit to setEmail. The model is not registered for change notices, so
 * data flows only from the field into the model, not back.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.viewModel.ForgotPasswordViewModel;
import com.pelnorio.android.mycommunity.core.binding.BindingAdapters;

/**
 * The forgot-password form: the e-mail field feeds the view model.
 */
public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.formFieldsLayout, 1);
        sViewsWithIds.put(R.id.emailLayout, 2);
        sViewsWithIds.put(R.id.emailInput, 3);
        sViewsWithIds.put(R.id.resetButton, 4);
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.requestLayout, 6);
        sViewsWithIds.put(R.id.closeButton, 7);
    }

    public FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the id table's highest index is 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextInputLayout) bindings[2]
                , (EditText) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (LinearLayout) bindings[6]
                , (Button) bindings[7]);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ForgotPasswordViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(ForgotPasswordViewModel viewModel) {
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
            // Copies the flags into a local and clears them under the lock, so the test below sees
            // the bits set before this pass, while a setter running afterwards schedules a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ForgotPasswordViewModel viewModel = mViewModel;
        // The listener is installed only when the view-model bit was set and a model exists; with
        // a null model the field keeps any callback from an earlier pass.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            // The lambda captures the local viewModel, so edits go to the model that was set when
            // this pass ran until a later pass installs a new callback.
            BindingAdapters.setOnTextChanged(emailInput, (view, text) -> viewModel.setEmail(text));
        }
    }

    // 0x1: viewModel
    private long mDirtyFlags = 0xffffffffffffffffL;
}
