/*
 * Concrete binding that connects the password form to its view model. setViewModel stores the
 * model, sets the single dirty bit, notifies property observers and requests a rebind.
 * executeBindings then registers text callbacks on the four inputs and a selection callback on the
 * question spinner, and each callback forwards to the captured model.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.payload.SecretQuestionPayload;
import com.pelnorio.android.mycommunity.auth.viewModel.ChangePasswordViewModel;
import com.pelnorio.android.mycommunity.core.binding.BindingAdapters;
import com.pelnorio.android.mycommunity.core.widget.OnItemSelectedListenerAdapter;

/**
 * The password change form: the fields and the chosen question feed the view model.
 */
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.currentPasswordLayout, 1);
        sViewsWithIds.put(R.id.newPasswordLayout, 2);
        sViewsWithIds.put(R.id.confirmPasswordLayout, 3);
        sViewsWithIds.put(R.id.secretQuestionContainer, 4);
        sViewsWithIds.put(R.id.secretQuestionSpinner, 5);
        sViewsWithIds.put(R.id.answerLayout, 6);
        sViewsWithIds.put(R.id.answerInput, 7);
        // These are slots 1 to 8; slot 0 is the root, which this binding does not keep.
        sViewsWithIds.put(R.id.changePasswordButton, 8);
    }

    public FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextInputLayout) bindings[1]
                , (TextInputLayout) bindings[2]
                , (TextInputLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (Spinner) bindings[5]
                , (TextInputLayout) bindings[6]
                , (EditText) bindings[7]
                , (Button) bindings[8]);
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
        // Ids other than viewModel return false at once; for viewModel the value is cast, so an
        // object of another type throws ClassCastException.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ChangePasswordViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(ChangePasswordViewModel viewModel) {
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
            // Snapshot and clear under the lock, so a model set during the pass sets the bit again
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a final local so the lambdas keep calling this model even if the field is
        // reassigned later.
        final ChangePasswordViewModel viewModel = mViewModel;
        // Callbacks are set only when the bit is set and a model exists; for example, the first
        // pass after setViewModel(null) clears the flag and touches no view.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            // The password callbacks attach to whatever getEditText() returns for each layout,
            // while the answer field is used directly.
            BindingAdapters.setOnTextChanged(currentPasswordLayout.getEditText(), (view, text) -> viewModel.setCurrentPassword(text));
            BindingAdapters.setOnTextChanged(newPasswordLayout.getEditText(), (view, text) -> viewModel.setNewPassword(text));
            BindingAdapters.setOnTextChanged(confirmPasswordLayout.getEditText(), (view, text) -> viewModel.setConfirmPassword(text));
            BindingAdapters.setOnTextChanged(answerInput, (view, text) -> viewModel.setSecretAnswer(text));
            BindingAdapters.setOnItemSelected(secretQuestionSpinner, new OnItemSelectedListenerAdapter() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner's adapter must hold SecretQuestionPayload items, because the
                    // selected item is cast to that type before it reaches the model.
                    viewModel.selectSecretQuestion((SecretQuestionPayload) parent.getItemAtPosition(position));
                }
            });
        }
    }

    // 0x1: viewModel
    private long mDirtyFlags = 0xffffffffffffffffL;
}
