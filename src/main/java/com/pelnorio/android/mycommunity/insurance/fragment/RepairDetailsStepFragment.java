/*
 * Shows the repair-details step for two wizard paths, chosen by one boolean argument. When the
 * flag is set, the step is named different_repair_details and the incident-category spinner is
 * bound; otherwise the step is geyser_pipe_repair_details and that spinner is hidden. The
 * damage-size spinner and the date pickers are bound in both cases. Every description the wizard
 * publishes afterwards is pushed back into the binding.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.databinding.FragmentRepairDetailsStepBinding;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

/**
 * A needed repair's dates and damage size; for a "different" repair also the cause of the damage.
 */
public class RepairDetailsStepFragment extends RaiseClaimStepFragment {

    /**
     * Owns the date-picker handling for this step, which is invoked once the binding exists.
     */
    private final DatePickerStepBehavior datePickerBehavior = new DatePickerStepBehavior();

    /**
     * The flag goes into the arguments rather than a field, so it survives fragment recreation by
     * the framework.
     */
    public static RepairDetailsStepFragment newInstance(boolean showIncidentCategory) {
        Bundle args = new Bundle();
        args.putBoolean("arg_show_incident_category", showIncidentCategory);

        RepairDetailsStepFragment fragment = new RepairDetailsStepFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_details_step;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final boolean showIncidentCategory = requireArguments().getBoolean("arg_show_incident_category");
        final RaiseClaimWizardViewModel viewModel = getWizardViewModel();
        // The step name selects the wizard delegate, so the two variants are judged complete by
        // different rules: GeyserLeakRepairDetailsStepDelegate for one and
        // DifferentRepairDetailsStepDelegate for the other.
        viewModel.setCurrentStep(showIncidentCategory ? "different_repair_details" : "geyser_pipe_repair_details");

        final FragmentRepairDetailsStepBinding binding = (FragmentRepairDetailsStepBinding) this.binding;
        // This is non-null because the wizard's live data starts out holding its description
        // object. It is read once here only to preselect the spinners.
        final ClaimDescription description = viewModel.getClaimDescription().getValue();
        bindOptions(binding.damageSizeSpinner, R.string.label_damage_size, ClaimDescription.DamageSize.class,
                description.getDamageSize(), viewModel::setDamageSize);
        if (showIncidentCategory) {
            bindOptions(binding.incidentCategorySpinner, R.string.label_damage_cause, ClaimDescription.IncidentCategory.class,
                    description.getIncidentCategory(), viewModel::setIncidentCategory);
        } else {
            // GONE rather than INVISIBLE, so the hidden spinner takes up no space in the layout.
            binding.incidentCategorySpinner.setVisibility(View.GONE);
        }
        datePickerBehavior.bindDatePickers(requireContext(), binding, viewModel);

        // Re-binding on each published description keeps the fields in step with the answers. That
        // includes the update that setCurrentStep has just triggered and every setter call
        // afterwards.
        viewModel.getClaimDescription().observe(getViewLifecycleOwner(), claimDescription -> {
            binding.setDescription(claimDescription);
            binding.executePendingBindings();
        });
    }
}
