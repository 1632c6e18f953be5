/*
 * Lists the claims of one policy, whose number comes from the arguments. onCreate gets the view
 * model and enables the options menu; setupViews wires the list and the observer and then loads;
 * onRefresh reloads the same policy. The raise-claim menu item starts the raise action for a
 * result, and an OK result calls onRefresh so the list reloads. Tapping a claim opens its details
 * with a shared-element transition on the tapped card.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.SimpleBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.framework.BaseRefreshableFragment;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.databinding.FragmentInsuranceClaimsListBinding;
import com.pelnorio.android.mycommunity.insurance.activity.InsuranceClaimListActivity;
import com.pelnorio.android.mycommunity.insurance.viewModel.InsuranceClaimListViewModel;

/**
 * The claims of one policy as cards; a tap opens the claim. A claim raised from here reloads them.
 */
public class InsuranceClaimListFragment extends BaseRefreshableFragment {

    private InsuranceClaimListViewModel viewModel;
    /**
     * Binds each claim to the BR.claim variable of the claim card layout.
     */
    private final SimpleBindingRecyclerViewAdapter<InsuranceClaim> adapter = new SimpleBindingRecyclerViewAdapter<>(BR.claim, R.layout.list_item_insurance_claim);

    public static InsuranceClaimListFragment newInstance(String policyNumber, int insuranceId) {
        Bundle args = new Bundle();
        args.putString("arg_policy_number", policyNumber);
        args.putInt("arg_insurance_id", insuranceId);
        InsuranceClaimListFragment fragment = new InsuranceClaimListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and comes from the app's factory for the
        // Insurance feature.
        viewModel = ViewModelProviders.of(this, MyCommunityApp.getInstance().getViewModelFactory("Insurance"))
                .get(InsuranceClaimListViewModel.class);
        // Without this, the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.insurance_claims_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.raise_claim) {
            Bundle extras = new Bundle();
            // The raise screen gets the policy number under the list activity's key.
            extras.putString(InsuranceClaimListActivity.INTENT_POLICY_NUMBER, requireArguments().getString("arg_policy_number"));
            // The request code is 1, and onActivityResult reacts to any OK result without checking
            // the request code.
            navigateForResult("com.pelnorio.android.mycommunity.action.insurance.claim.raise", extras, null, 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed raise leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    protected void setupViews(View view) {
        FragmentInsuranceClaimsListBinding binding = (FragmentInsuranceClaimsListBinding) this.binding;
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setAdapter(adapter);
        adapter.setOnItemClickListener((v, claim) -> {
            Bundle extras = new Bundle();
            // The tapped claim is passed whole, as a parcelable, under the claim key.
            extras.putParcelable("claim", claim);
            // The details screen waits for this shared-element transition, its header named after the reference.
            ViewCompat.setTransitionName(v, claim.getReferenceNumber());
            // The scene-transition options pair the tapped card with the name set just above, so
            // both must use the same string.
            navigate("com.pelnorio.android.mycommunity.action.insurance.claim.details", extras,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), v, claim.getReferenceNumber()).toBundle());
        });
        viewModel.getClaims().observe(getViewLifecycleOwner(), resource -> {
            // While loading, only the loading state is shown and the rest of the update is
            // skipped, so items and errors are handled once loading ends.
            if (resource.isLoading()) {
                showLoading();
                return;
            }
            hideLoading();
            // A null list keeps the current cards on screen.
            if (resource.data != null) {
                adapter.setItems(resource.data);
            }
            if (resource.isError()) {
                showError(resource.error);
            }
        });
        // Starts the first load once the list and the observer are set up.
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        viewModel.load(requireArguments().getString("arg_policy_number"));
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.claimsListLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_claims_list;
    }

    /**
     * The legacy contract's plain controller and view model satisfy the base class; this screen's
     * own state lives in the architecture-components view model.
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
