/*
 * Binds the sign-in form. setVariable accepts four variables, stores each one, raises the dirty
 * bit for its group and requests a rebind. executeBindings then updates only the groups whose bits
 * are set: text listeners that forward statusText and passwordEditText to the view model, the
 * build label's text and visibility, and the fingerprint row's visibility.
 */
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

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.viewModel.LoginViewModel;
import com.pelnorio.android.mycommunity.core.binding.BindingAdapters;

/**
 * The sign-in form: the fields feed the view model; the build label and the fingerprint row show
 * when their variables say so.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {
    /**
     * Thirteen ids fill slots 1 to 13 and leave slot 0 out, hence the array size of 14.
     */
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
        sViewsWithIds.put(R.id.buildLabel, 12);
        sViewsWithIds.put(R.id.fingerprintLayout, 13);
    }
    /**
     * Taken from slots 12 and 13 and not exposed by the base type; only executeBindings touches
     * them.
     */
    private final TextView buildLabelView;
    private final View fingerprintLayout;
    private String mBuildLabel;
    /**
     * Plain booleans default to false, so on the first pass the build label and fingerprint row
     * are hidden until these are set.
     */
    private boolean mIsCustomBuild;
    private boolean mShowFingerprint;

    public FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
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
        buildLabelView = (TextView) bindings[12];
        fingerprintLayout = (View) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7 is 0x1 | 0x2 | 0x4, so the next pass rebinds all three groups.
            mDirtyFlags = 0x7L;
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
        // Example: setting BR.isCustomBuild to true raises 0x2, so the next pass sets the label
        // text from mBuildLabel and makes the label VISIBLE. buildLabel and isCustomBuild share
        // that bit because both feed the same view.
        long flag;
        if (BR.viewModel == variableId) {
            mViewModel = (LoginViewModel) variable;
            flag = 0x1L;
        } else if (BR.buildLabel == variableId) {
            mBuildLabel = (String) variable;
            flag = 0x2L;
        } else if (BR.isCustomBuild == variableId) {
            // A null Boolean throws NullPointerException on unboxing; a value of another type
            // throws ClassCastException.
            mIsCustomBuild = (Boolean) variable;
            flag = 0x2L;
        } else if (BR.showFingerprint == variableId) {
            mShowFingerprint = (Boolean) variable;
            flag = 0x4L;
        } else {
            // An unknown id returns false before any flag, notification or rebind.
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        // Routing through setVariable keeps the flag, notification and rebind in one place.
        setVariable(BR.viewModel, viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during this pass raises its bit again for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LoginViewModel viewModel = mViewModel;
        // With a null view model nothing is attached, yet the 0x1 bit is already cleared, so the
        // listeners wait for the next setViewModel.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            BindingAdapters.setOnTextChanged(statusText, (view, text) -> viewModel.setUsername(text));
            BindingAdapters.setOnTextChanged(passwordEditText, (view, text) -> viewModel.setPassword(text));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            buildLabelView.setText(mBuildLabel);
            // Visibility depends only on mIsCustomBuild; the text is set even when the label ends
            // up GONE.
            buildLabelView.setVisibility(mIsCustomBuild ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            fingerprintLayout.setVisibility(mShowFingerprint ? View.VISIBLE : View.GONE);
        }
    }

    // 0x1: viewModel, 0x2: build label, 0x4: fingerprint row
    private long mDirtyFlags = 0xffffffffffffffffL;
}
