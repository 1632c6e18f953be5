/*
 * Abstract binding for a step that exposes a pay-who spinner and holds two bound variables, a
 * claim wizard view model and a claim description, which the subclass stores through the abstract
 * setters and reads when binding.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Spinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

public abstract class FragmentCompletedRepairDetailsStepBinding extends ViewDataBinding {
    public final Spinner payWhoSpinner;
    /**
     * Both fields are protected so the implementation can read them in executeBindings; they stay
     * null until set.
     */
    protected RaiseClaimWizardViewModel mViewModel;
    protected ClaimDescription mDescription;

    protected FragmentCompletedRepairDetailsStepBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Spinner payWhoSpinner) {
        super(bindingComponent, root, localFieldCount);
        this.payWhoSpinner = payWhoSpinner;
    }

    public abstract void setViewModel(RaiseClaimWizardViewModel viewModel);

    public abstract void setDescription(ClaimDescription description);
}
