/*
 * Shows the user-details step: it names the step user_details for the wizard, binds the layout
 * directly to the wizard view model and flushes the binding at once.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.databinding.FragmentUserDetailsStepBinding;

/**
 * How the insurer reaches the claimant.
 */
public class UserDetailsStepFragment extends RaiseClaimStepFragment {

    public static UserDetailsStepFragment newInstance() {
        return new UserDetailsStepFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_details_step;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Named first, so the buttons the wizard publishes reflect this step's completeness before
        // the layout is bound.
        getWizardViewModel().setCurrentStep("user_details");
        ((FragmentUserDetailsStepBinding) binding).setViewModel(getWizardViewModel());
        binding.executePendingBindings();
    }
}
