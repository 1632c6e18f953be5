/*
 * Looks up the PIN screen's views by id and binds one variable, the keyboard listener, onto the
 * keypad view. Setting the listener through setVariable ORs dirty bit 0x1, notifies observers and
 * requests a rebind. executeBindings copies and clears the flags under the lock, then pushes the
 * stored listener to the keypad. setVariable also accepts the view model id, which goes to
 * setViewModel.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.github.omadahealth.lollipin.lib.interfaces.KeyboardButtonClickedListener;
import com.github.omadahealth.lollipin.lib.views.KeyboardView;
import com.github.omadahealth.lollipin.lib.views.PinCodeRoundView;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.auth.viewModel.SecureCodeViewModel;

/**
 * The PIN screen: the keypad reports to the keyboard listener.
 */
public class FragmentSecureCodeBindingImpl extends FragmentSecureCodeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.messageText, 1);
        sViewsWithIds.put(R.id.pinContainer, 2);
        sViewsWithIds.put(R.id.exitButton, 3);
        sViewsWithIds.put(R.id.pinView, 4);
        // The keypad is kept privately; the other four ids fill the base class's public fields.
        sViewsWithIds.put(R.id.keyboardView, 5);
    }
    private final KeyboardView keyboardView;
    /**
     * Set only through setVariable; there is no typed setter for it.
     */
    private KeyboardButtonClickedListener mKeyboardListener;

    public FragmentSecureCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: ids fill 1 to 5, and slot 0 is unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentSecureCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (Button) bindings[3]
                , (PinCodeRoundView) bindings[4]);
        keyboardView = (KeyboardView) bindings[5];
        setRootTag(root);
        // Sets bit 0x1 so the first pass hands the listener, possibly still null, to the keypad.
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
            setViewModel((SecureCodeViewModel) variable);
        } else if (BR.keyboardListener == variableId) {
            mKeyboardListener = (KeyboardButtonClickedListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Notifies with the incoming id, which equals BR.keyboardListener in this branch.
            notifyPropertyChanged(variableId);
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(SecureCodeViewModel viewModel) {
        mViewModel = viewModel;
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
        if ((dirtyFlags & 0x1L) != 0) {
            // Called with whatever listener is stored, including null if none has been set yet.
            keyboardView.setKeyboardButtonClickedListener(mKeyboardListener);
        }
    }

    // 0x1: keyboard listener
    private long mDirtyFlags = 0xffffffffffffffffL;
}
