/*
 * Shows a wizard step that lists options and lets one be picked. The title and step name are
 * passed as arguments, and the behaviour comes from an OnOptionSelectedListener. onBindingCreated
 * sets the title. onActivityCreated names the step, builds the list and adapter, and routes each
 * click to the listener together with the wizard view model. The options are requested from the
 * wizard for the listener's annotation type, and the one whose code matches the stored answer is
 * marked selected.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;
import com.pelnorio.android.mycommunity.databinding.FragmentSingleChoiceStepBinding;
import com.pelnorio.android.mycommunity.insurance.adapter.RaiseClaimOptionAdapter;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

import java.lang.annotation.Annotation;

/**
 * A step asking for one of its options under a title. The listener names the options, where the
 * choice goes and the code of the answer already given.
 */
public class SingleChoiceStepFragment extends RaiseClaimStepFragment {

    /**
     * getAnnotationType is passed to the wizard's getOptions, which asks the current step's
     * delegate to build the list. A type that delegate does not handle can throw, as
     * ProblemDetailsStepDelegate does.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(RaiseClaimWizardViewModel viewModel, RaiseClaimOption option);

        String getSelectedCode(ClaimDescription claimDescription);

        Class<? extends Annotation> getAnnotationType();
    }

    /**
     * Set by newInstance, then read in onActivityCreated and on every option click.
     */
    private OnOptionSelectedListener listener;

    public static SingleChoiceStepFragment newInstance(@StringRes int title, String stepName, OnOptionSelectedListener listener) {
        Bundle args = new Bundle();
        args.putInt("arg_title", title);
        args.putString("arg_step_name", stepName);

        SingleChoiceStepFragment fragment = new SingleChoiceStepFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_choice_step;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        ((FragmentSingleChoiceStepBinding) binding).title.setText(requireArguments().getInt("arg_title"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The step name comes from the arguments, so one fragment class can stand for several
        // wizard steps.
        getWizardViewModel().setCurrentStep(requireArguments().getString("arg_step_name"));

        final FragmentSingleChoiceStepBinding binding = (FragmentSingleChoiceStepBinding) this.binding;
        binding.optionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        final RaiseClaimOptionAdapter adapter = new RaiseClaimOptionAdapter(requireContext());
        adapter.setOnItemClickListener(option -> listener.onOptionSelected(getWizardViewModel(), option));
        binding.optionList.setAdapter(adapter);

        // Read once as the step starts, so it reflects the answer stored at that moment.
        final String code = listener.getSelectedCode(getWizardViewModel().getClaimDescription().getValue());
        // getOptions returns live data that already holds the options, so this observer runs as
        // soon as the view lifecycle is started.
        getWizardViewModel().getOptions(listener.getAnnotationType()).observe(getViewLifecycleOwner(), options -> {
            adapter.setOptions(options);
            // With no stored answer, code is null and equals(null) is false for every option, so
            // no option matches.
            adapter.setSelectedOption(adapter.find(option -> option.code.equals(code)));
        });
    }
}
