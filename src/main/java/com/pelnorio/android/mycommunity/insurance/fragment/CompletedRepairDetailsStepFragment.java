/*
 * Runs the wizard step for details of a completed repair: incident and completion dates,
 * attachments and who pays. Date fields are handled by DatePickerStepBehavior and the attachment
 * list plus its menu item by AttachmentStepBehavior, both working on this fragment's binding and
 * the shared wizard view model. Pay-who options and the claim description arrive through LiveData.
 * Each description update rebinds the layout and moves the pay-who spinner to the option whose
 * code matches the stored one.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.NomenclatureAdapter;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;
import com.pelnorio.android.mycommunity.databinding.FragmentCompletedRepairDetailsStepBinding;

import java.util.Arrays;

/**
 * Step fragment to enter details regarding the repairs that have been completed.
 */
public class CompletedRepairDetailsStepFragment extends RaiseClaimStepFragment {

    /**
     * Neither behavior has fields, so one instance each is enough; they hold the wiring this step
     * shares with other steps.
     */
    private final DatePickerStepBehavior datePickerBehavior = new DatePickerStepBehavior();
    private final AttachmentStepBehavior attachmentBehavior = new AttachmentStepBehavior();

    /**
     * Construct a fragment for entering information about the repair.
     *
     * @return The fragment.
     */
    public static CompletedRepairDetailsStepFragment newInstance() {
        return new CompletedRepairDetailsStepFragment();
    }

    private FragmentCompletedRepairDetailsStepBinding getBinding() {
        //noinspection ConstantConditions
        return (FragmentCompletedRepairDetailsStepBinding) binding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_completed_repair_details_step;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        // Do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu must be switched on in onCreate so that onCreateOptionsMenu below runs
        // and the attachment browse item appears.
        attachmentBehavior.enableOptionsMenu(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getWizardViewModel().setCurrentStep("repair_details");

        // executePendingBindings applies the view model to the layout at once rather than on the
        // next frame.
        getBinding().setViewModel(getWizardViewModel());
        getBinding().executePendingBindings();

        // Clicking the incident or completed date field opens a date dialog whose result is
        // written back to the view model.
        datePickerBehavior.bindDatePickers(requireContext(), getBinding(), getWizardViewModel());

        // The attachment list follows the view model's attachments, and deleting a thumbnail
        // removes it from the view model.
        attachmentBehavior.bindAttachments(this, getBinding(), getWizardViewModel());

        // Bring in the pay who options and listen for value changes.
        final NomenclatureAdapter<RaiseClaimOption> payWhoAdapter =
                new NomenclatureAdapter<>(R.layout.unit_spinner_item);

        getBinding().payWhoSpinner.setAdapter(payWhoAdapter);
        // Each selection becomes the pay-who answer, including selections made by setSelection in
        // the description observer below.
        getBinding().payWhoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getWizardViewModel().setPayWho((RaiseClaimOption) parent.getItemAtPosition(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        getWizardViewModel().getOptions(ClaimDescription.PayWho.class)
                .observe(getViewLifecycleOwner(), new Observer<RaiseClaimOption[]>() {
                    @Override
                    public void onChanged(RaiseClaimOption[] options) {
                        // Arrays.asList wraps the array as a list; a null array is passed on as a
                        // null item list.
                        payWhoAdapter.setItems(options == null ? null : Arrays.asList(options));
                    }
                });

        // Observe changes on the claim description and populate things if ready.
        getWizardViewModel().getClaimDescription().observe(getViewLifecycleOwner(), new Observer<ClaimDescription>() {
            // Runs on every description change, not only the first, so the spinner follows the
            // stored pay-who code.
            public void onChanged(ClaimDescription description) {
                getBinding().setDescription(description);
                getBinding().executePendingBindings();

                // Attempt to select the payWho option
                if (description != null) {
                    final String code = description.getPayWho();

                    // The index found goes straight to setSelection; for example, a stored code
                    // matching the second option selects position 1.
                    getBinding().payWhoSpinner.setSelection(
                            payWhoAdapter.indexOf(new NomenclatureAdapter.Predicate<RaiseClaimOption>() {

                                public boolean matches(RaiseClaimOption entity) {
                                    return entity != null && entity.code.equals(code);
                                }
                            }));
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        attachmentBehavior.inflateMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Anything the attachment behavior does not handle falls back to the default menu
        // handling.
        if (attachmentBehavior.handleMenuItem(item, requireContext(), getWizardViewModel())) {
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
