/*
 * Declares the repair-description step's binding: no public views, only a protected view model
 * that the concrete subclass sets and reads when attaching its text listener.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

public abstract class FragmentRepairDescriptionStepBinding extends ViewDataBinding {
    protected RaiseClaimWizardViewModel mViewModel;

    protected FragmentRepairDescriptionStepBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(RaiseClaimWizardViewModel viewModel);
}
