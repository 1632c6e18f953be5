/*
 * Shows one insurance policy through data binding. setupViews loads the policy by the id from the
 * arguments, and each update rebinds the policy and shows any error. The claims button reads the
 * currently loaded policy and navigates to its claims with the policy number and id.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.data.entity.Insurance;
import com.pelnorio.android.mycommunity.databinding.FragmentInsuranceDetailsBinding;
import com.pelnorio.android.mycommunity.insurance.viewModel.InsuranceDetailsViewModel;

/**
 * One insurance policy; its claims button opens the policy's claims.
 */
public class InsuranceDetailsFragment extends BaseFragment {

    private InsuranceDetailsViewModel viewModel;

    /**
     * The id is stored as a long, and setupViews reads it back under the same key.
     */
    public static InsuranceDetailsFragment newInstance(long insuranceId) {
        Bundle args = new Bundle();
        args.putLong("arg_insurance_id", insuranceId);
        InsuranceDetailsFragment fragment = new InsuranceDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this, MyCommunityApp.getInstance().getViewModelFactory("Insurance"))
                .get(InsuranceDetailsViewModel.class);
    }

    @Override
    protected void setupViews(View view) {
        FragmentInsuranceDetailsBinding binding = (FragmentInsuranceDetailsBinding) this.binding;
        binding.claimsButton.setOnClickListener(v -> {
            // Reads the latest loaded value at tap time, so the button relies on the policy having
            // loaded.
            Insurance insurance = viewModel.getInsurance().getValue().data;
            Bundle extras = new Bundle();
            extras.putString("policy_number", insurance.getPolicyNumber());
            // The id is narrowed to int for the claims screen's extra.
            extras.putInt("insurance_id", (int) insurance.getId());
            navigate("com.pelnorio.android.mycommunity.action.insurance.claims", extras);
        });
        viewModel.getInsurance().observe(getViewLifecycleOwner(), resource -> {
            // The binding is set even when data is null, so the screen reflects whatever the
            // update carries, null included.
            binding.setInsurance(resource.data);
            binding.executePendingBindings();
            if (resource.isError()) {
                showError(resource.error);
            }
        });
        // Loads after the observer is attached; getLong gives 0 if the key is absent.
        viewModel.load(requireArguments().getLong("arg_insurance_id"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_details;
    }

    /**
     * The legacy contract objects only satisfy the base class; this screen's state is in the view
     * model above.
     */
    @Override
    protected LegacyContract.Controller createSupervisingController() {
        return new LegacyContract.Controller();
    }

    @Override
    protected LegacyContract.ViewModel createViewModel() {
        return new LegacyContract.ViewModel();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }
}
