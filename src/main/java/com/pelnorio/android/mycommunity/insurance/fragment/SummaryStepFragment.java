/*
 * Shows the wizard's summary step. Naming the step summary makes the wizard label Next as submit,
 * and the step binds the picked file names and the current claim description once.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.databinding.FragmentSummaryStepBinding;

/**
 * The claim as it will be raised; Next submits it.
 */
public class SummaryStepFragment extends RaiseClaimStepFragment {

    public static SummaryStepFragment newInstance() {
        return new SummaryStepFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_summary_step;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before binding, so the wizard's button state is computed for the summary step.
        getWizardViewModel().setCurrentStep("summary");
        ((FragmentSummaryStepBinding) binding).setFiles(getWizardViewModel().getPickedFiles());
        ((FragmentSummaryStepBinding) binding).setDescription(getWizardViewModel().getClaimDescription().getValue());
        // The description is bound as a snapshot with no observer, so the summary shows the
        // answers as they were when the step appeared.
        binding.executePendingBindings();
    }
}
