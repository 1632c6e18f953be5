/*
 * Connects the four contact fields of the claim wizard's details step to setters on
 * RaiseClaimWizardViewModel. setViewModel stores the model, raises dirty bit 0x1, notifies
 * listeners and requests a rebind. executeBindings takes and clears the bits under the lock and,
 * with the bit set and a model present, registers a text-change callback on each field through
 * BindingAdapters.setOnTextChanged, each forwarding the text to one setter.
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
 * The contact details, each fed to the view model.
 */
public class FragmentUserDetailsStepBindingImpl extends FragmentUserDetailsStepBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Four ids fill slots 1 to 4 of the five-slot array built in the constructor.
        sViewsWithIds.put(R.id.emailAddressText, 1);
        sViewsWithIds.put(R.id.mobilePhoneNumberText, 2);
        sViewsWithIds.put(R.id.homePhoneNumberText, 3);
        sViewsWithIds.put(R.id.emailText, 4);
    }

    /**
     * Held here because the base class exposes no views.
     */
    private final TextView emailAddressText;
    private final TextView mobilePhoneNumberText;
    private final TextView homePhoneNumberText;
    private final TextView emailText;

    public FragmentUserDetailsStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentUserDetailsStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        emailAddressText = (TextView) bindings[1];
        mobilePhoneNumberText = (TextView) bindings[2];
        homePhoneNumberText = (TextView) bindings[3];
        emailText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the all-ones starting value with the single view
            // model bit.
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
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((RaiseClaimWizardViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(RaiseClaimWizardViewModel viewModel) {
        // The model is stored before the bit is raised, so the requested pass registers callbacks
        // against the new model.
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
            // Clearing inside the lock means a setViewModel landing during this pass leaves bit
            // 0x1 for the next one.
            mDirtyFlags = 0;
        }
        final RaiseClaimWizardViewModel viewModel = mViewModel;
        // Without a model nothing is registered on this pass, so setViewModel(null) does not touch
        // the fields' callbacks.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            // Each lambda captures the local snapshot and ignores its view argument; the text the
            // adapter hands over goes to one setter, here setEmailAddress.
            BindingAdapters.setOnTextChanged(emailAddressText, (view, text) -> viewModel.setEmailAddress(text));
            BindingAdapters.setOnTextChanged(mobilePhoneNumberText, (view, text) -> viewModel.setMobilePhoneNumber(text));
            BindingAdapters.setOnTextChanged(homePhoneNumberText, (view, text) -> viewModel.setHomePhoneNumber(text));
            // emailText gets its own callback, into setEmail, separate from emailAddressText and
            // setEmailAddress.
            BindingAdapters.setOnTextChanged(emailText, (view, text) -> viewModel.setEmail(text));
        }
    }

    // 0x1: viewModel
    private long mDirtyFlags = 0xffffffffffffffffL;
}
