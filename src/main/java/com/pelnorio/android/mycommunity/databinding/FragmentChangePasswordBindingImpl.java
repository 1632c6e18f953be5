package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import com.pelnorio.android.mycommunity.R;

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
