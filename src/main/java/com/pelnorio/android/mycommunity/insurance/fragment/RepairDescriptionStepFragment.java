/*
 * Shows the repair-description step of the claim wizard. The layout binds straight to the wizard
 * view model, and an AttachmentStepBehavior supplies both the options menu and the attachment
 * list. onCreate turns the menu on, and onActivityCreated names the step, binds the view model and
 * then hands the binding to the behavior. Menu inflation and item clicks are forwarded to that
 * same behavior.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.databinding.FragmentRepairDescriptionStepBinding;

/**
 * A needed repair's reference, and attachments.
 */
public class RepairDescriptionStepFragment extends RaiseClaimStepFragment {

    /**
     * Owns the menu and attachment handling that this step delegates to; it is created with the
     * fragment, so each instance has its own.
     */
    private final AttachmentStepBehavior attachmentBehavior = new AttachmentStepBehavior();

    public static RepairDescriptionStepFragment newInstance() {
        return new RepairDescriptionStepFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_description_step;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachmentBehavior.enableOptionsMenu(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Naming the step makes the wizard view model use the repair_description delegate, which
        // judges completeness and picks the next step.
        getWizardViewModel().setCurrentStep("repair_description");
        ((FragmentRepairDescriptionStepBinding) binding).setViewModel(getWizardViewModel());
        // executePendingBindings applies the new variable now rather than on the next frame, so
        // the views hold the view model's values before the behavior binds the attachments.
        binding.executePendingBindings();
        attachmentBehavior.bindAttachments(this, binding, getWizardViewModel());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        attachmentBehavior.inflateMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // If the behavior does not consume the item, the default fragment handling decides.
        return attachmentBehavior.handleMenuItem(item, requireContext(), getWizardViewModel()) || super.onOptionsItemSelected(item);
    }
}
