package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import com.pelnorio.android.mycommunity.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.usernameInputLayout, 2);
        sViewsWithIds.put(R.id.passwordInputLayout, 3);
        sViewsWithIds.put(R.id.passwordEditText, 4);
        sViewsWithIds.put(R.id.loginButton, 5);
        sViewsWithIds.put(R.id.forgotPasswordButton, 6);
        sViewsWithIds.put(R.id.fingerprintIcon, 7);
        sViewsWithIds.put(R.id.fingerprintStatus, 8);
        sViewsWithIds.put(R.id.statusText, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
        sViewsWithIds.put(R.id.splashImage, 11);
    }

    public FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextInputLayout) bindings[2]
                , (TextInputLayout) bindings[3]
                , (EditText) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (ProgressBar) bindings[10]
                , (ImageView) bindings[11]);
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
