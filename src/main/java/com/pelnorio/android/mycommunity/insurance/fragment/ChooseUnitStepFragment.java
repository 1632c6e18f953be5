/*
 * Runs the wizard step where the user picks a unit on the policy and answers the emergency
 * question, writing each answer into the shared wizard view model. On activity creation it records
 * the current step, hands over the policy number from the arguments and asks for the units, then
 * wires a unit spinner and an emergency option list. Both lists arrive later through LiveData
 * observers. When they arrive, a claim description already held by the view model is used to
 * restore the earlier answers, so coming back to this step shows what was chosen before.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.NomenclatureAdapter;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.InsuranceClaimUnit;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;
import com.pelnorio.android.mycommunity.databinding.FragmentChooseUnitStepBinding;
import com.pelnorio.android.mycommunity.insurance.adapter.RaiseClaimOptionAdapter;

import java.util.List;

/**
 * The step to choose the unit and emergency.
 */
public class ChooseUnitStepFragment extends RaiseClaimStepFragment {

    /**
     * Construct a fragment for choosing the unit and checking for an emergency.
     *
     * @param policyNumber The associated policy number.
     * @return The fragment.
     */
    public static ChooseUnitStepFragment newInstance(String policyNumber) {
        // The policy number travels in the arguments bundle under "arg_policy_number", which
        // onActivityCreated reads back; arguments are kept when the system recreates the fragment,
        // unlike constructor parameters.
        Bundle args = new Bundle();
        args.putString("arg_policy_number", policyNumber);

        ChooseUnitStepFragment fragment = new ChooseUnitStepFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The cast matches the layout returned by getLayoutId, fragment_choose_unit_step.
     */
    private FragmentChooseUnitStepBinding getBinding() {
        //noinspection ConstantConditions
        return (FragmentChooseUnitStepBinding) binding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_unit_step;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        // Do nothing
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Tells the wizard view model which step is showing.
        getWizardViewModel().setCurrentStep("choose_unit_and_emergency");

        // Load the units for this policy
        getWizardViewModel().setPolicyNumber(getArguments().getString("arg_policy_number"));
        // Units are requested right after the policy number is set; the result comes back through
        // getUnits(), observed further down.
        getWizardViewModel().loadUnits();

        // Configure the unit spinner
        final NomenclatureAdapter<InsuranceClaimUnit> adapter =
                new NomenclatureAdapter<>(R.layout.unit_spinner_item);

        // The adapter starts empty; the units observer fills it.
        getBinding().unitSpinner.setAdapter(adapter);
        // Every selection becomes the chosen unit in the view model, including one made through
        // setSelection in selectUnit when it changes the position.
        getBinding().unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getWizardViewModel().setUnit((InsuranceClaimUnit) parent.getItemAtPosition(position));
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        // Configure the emergency options recycler view
        getBinding().emergencyOptionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Nested scrolling is off so the option list does not scroll on its own inside its parent.
        getBinding().emergencyOptionList.setNestedScrollingEnabled(false);

        final RaiseClaimOptionAdapter optionsAdapter = new RaiseClaimOptionAdapter(requireContext());

        // Tapping an option stores it as the emergency answer.
        optionsAdapter.setOnItemClickListener(new RaiseClaimOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RaiseClaimOption item) {
                getWizardViewModel().setEmergency(item);
            }
        });

        getBinding().emergencyOptionList.setAdapter(optionsAdapter);

        // Read once here, so both observers restore from this snapshot and later changes to the
        // description do not move the selections. With no description yet (null), nothing is
        // restored.
        final ClaimDescription claimDescription = getWizardViewModel().getClaimDescription().getValue();

        getWizardViewModel().getUnits()
                .observe(getViewLifecycleOwner(), new Observer<List<InsuranceClaimUnit>>() {

                    public void onChanged(List<InsuranceClaimUnit> units) {
                        adapter.setItems(units);
                        if (claimDescription != null) {
                            selectUnit(claimDescription, adapter);
                        }
                    }
                });


        // Options are looked up by the ClaimDescription.Emergency class, so this observer only
        // receives the emergency choices.
        getWizardViewModel().getOptions(ClaimDescription.Emergency.class)
                .observe(getViewLifecycleOwner(), new Observer<RaiseClaimOption[]>() {
                    @Override
                    public void onChanged(RaiseClaimOption[] emergencyOptions) {
                        optionsAdapter.setOptions(emergencyOptions);

                        if (claimDescription != null) {
                            selectOption(claimDescription, optionsAdapter);
                        }
                    }
                });
    }

    /**
     * With no stored unit the spinner goes to position 0, which through the listener becomes the
     * chosen unit; otherwise it goes to the stored unit's position in the freshly loaded list.
     */
    private void selectUnit(ClaimDescription description, NomenclatureAdapter<InsuranceClaimUnit> adapter) {
        final InsuranceClaimUnit unit = description.getUnit();

        if (unit == null) {
            getBinding().unitSpinner.setSelection(0);
        } else {
            // Matching uses equals rather than identity, so a reloaded list holding an equal unit
            // still matches; for example, a stored unit equal to the third loaded item gives index
            // 2.
            int index = adapter.indexOf(new NomenclatureAdapter.Predicate<InsuranceClaimUnit>() {
                @Override
                public boolean matches(InsuranceClaimUnit candidate) {
                    return candidate.equals(unit);
                }
            });
            getBinding().unitSpinner.setSelection(index);
        }
    }

    private void selectOption(ClaimDescription description, RaiseClaimOptionAdapter adapter) {
        // The description keeps the emergency answer as a code string, not as an option object, so
        // the option is found by comparing codes.
        final String optionCode = description.getEmergency();

        RaiseClaimOption option = adapter.find(new RaiseClaimOptionAdapter.Predicate() {
            @Override
            public boolean matches(RaiseClaimOption entity) {
                // Null entries are skipped before the code comparison.
                return entity != null && entity.code.equals(optionCode);
            }
        });

        // Set the selection to the matching option.
        adapter.setSelectedOption(option);
    }
}
