/*
 * Lists the property's insurance policies in a navigation screen. onCreate gets the view model,
 * and setupViews wires the list, opens a policy's details on tap, and observes the policies. The
 * first display and each refresh call the same argument-free load.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.SimpleBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.framework.BaseNavigationFragment;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.data.entity.Insurance;
import com.pelnorio.android.mycommunity.databinding.FragmentInsuranceListBinding;
import com.pelnorio.android.mycommunity.insurance.viewModel.InsuranceListViewModel;

/**
 * The property's insurance policies; a tap opens the policy.
 */
public class InsuranceListFragment extends BaseNavigationFragment {

    private InsuranceListViewModel viewModel;
    /**
     * Binds each policy to the BR.item variable of the insurance row layout.
     */
    private final SimpleBindingRecyclerViewAdapter<Insurance> adapter = new SimpleBindingRecyclerViewAdapter<>(BR.item, R.layout.list_item_insurance);

    /**
     * Needs no arguments, since load takes none.
     */
    public static InsuranceListFragment newInstance() {
        return new InsuranceListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and comes from the app's Insurance view-model
        // factory.
        viewModel = ViewModelProviders.of(this, MyCommunityApp.getInstance().getViewModelFactory("Insurance"))
                .get(InsuranceListViewModel.class);
    }

    @Override
    protected void setupViews(View view) {
        FragmentInsuranceListBinding binding = (FragmentInsuranceListBinding) this.binding;
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setAdapter(adapter);
        adapter.setOnItemClickListener((v, insurance) -> {
            Bundle extras = new Bundle();
            // The policy id travels under the invoice_id extra key.
            extras.putLong("invoice_id", insurance.getId());
            navigate("com.pelnorio.android.mycommunity.action.insurance.details", extras);
        });
        viewModel.getInsurances().observe(getViewLifecycleOwner(), resource -> {
            // A null list keeps the policies already shown, so an error does not clear them.
            if (resource.data != null) {
                adapter.setItems(resource.data);
            }
            if (resource.isError()) {
                showError(resource.error);
            }
        });
        // Loads once the observer is in place.
        viewModel.load();
    }

    @Override
    public void refresh() {
        viewModel.load();
    }

    @Override
    public void markPropertyChanged() {
    }

    @Override
    protected int getNavigationItemId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_list;
    }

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
