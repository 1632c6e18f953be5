/*
 * Fills the problem-details step of the raise-claim wizard. In onActivityCreated it takes the
 * activity-shared wizard view model and records this as the current step. It then seeds five
 * option spinners from the current claim description, routes each choice to its setter, and hands
 * date pickers and attachments to two helper behaviors. An observer rebinds the description
 * whenever it changes, and the attachment behavior also owns the step's options menu.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.databinding.FragmentProblemDetailsStepBinding;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

/**
 * The emergency's details: reference, dates, what its callout type asks for, and attachments.
 */
public class ProblemDetailsStepFragment extends RaiseClaimStepFragment {

    /**
     * Each helper owns one concern, and the fragment only forwards lifecycle and menu calls to
     * them.
     */
    private final DatePickerStepBehavior datePickerBehavior = new DatePickerStepBehavior();
    private final AttachmentStepBehavior attachmentBehavior = new AttachmentStepBehavior();

    public static ProblemDetailsStepFragment newInstance() {
        return new ProblemDetailsStepFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_problem_details_step;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu is enabled in onCreate, so the menu callbacks below are called once the step is
        // shown.
        attachmentBehavior.enableOptionsMenu(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final RaiseClaimWizardViewModel viewModel = getWizardViewModel();
        // Records the step on the shared view model before any binding.
        viewModel.setCurrentStep("problem_details");

        final FragmentProblemDetailsStepBinding binding = (FragmentProblemDetailsStepBinding) this.binding;
        binding.setViewModel(viewModel);
        // The description is read once for the spinners' starting choices. It must already hold a
        // value, since its getters are called directly.
        final ClaimDescription description = viewModel.getClaimDescription().getValue();
        // Each spinner starts at the option whose code the description holds, or else at the first
        // option, and passes later choices to the matching setter.
        bindOptions(binding.waterSourceSpinner, R.string.label_water_source, ClaimDescription.WaterSource.class,
                description.getWaterSource(), viewModel::setWaterSource);
        bindOptions(binding.waterActionSpinner, R.string.label_water_action, ClaimDescription.WaterAction.class,
                description.getWaterAction(), viewModel::setWaterAction);
        bindOptions(binding.glassTypeSpinner, R.string.label_glass_type, ClaimDescription.GlassType.class,
                description.getGlassType(), viewModel::setGlassType);
        bindOptions(binding.holdingPersonsSpinner, R.string.label_holding_persons, ClaimDescription.HoldingPersons.class,
                description.getHoldingPersons(), viewModel::setHoldingPersons);
        bindOptions(binding.incidentCategorySpinner, R.string.label_damage_cause, ClaimDescription.IncidentCategory.class,
                description.getIncidentCategory(), viewModel::setIncidentCategory);
        datePickerBehavior.bindDatePickers(requireContext(), binding, viewModel);
        attachmentBehavior.bindAttachments(this, binding, viewModel);

        // Rebinds on each description change; executePendingBindings applies it at once instead of
        // on the next frame.
        viewModel.getClaimDescription().observe(getViewLifecycleOwner(), claimDescription -> {
            binding.setDescription(claimDescription);
            binding.executePendingBindings();
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        attachmentBehavior.inflateMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The attachment behavior gets the first chance at the item, and only items it leaves
        // unhandled reach the base class.
        return attachmentBehavior.handleMenuItem(item, requireContext(), getWizardViewModel()) || super.onOptionsItemSelected(item);
    }
}
