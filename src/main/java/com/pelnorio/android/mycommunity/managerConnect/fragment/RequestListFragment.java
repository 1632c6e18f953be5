/*
 * Navigation fragment listing requests from the ManagerConnect RequestsViewModel. Tapping a card
 * opens its details with the request as an extra, and the create button opens the new-request
 * screen for result. Any return from that screen reloads the list, as does refresh, which
 * setupViews calls once the observer is in place. Errors are shown, successful lists go to the
 * adapter, and loading states change nothing.
 */
package com.pelnorio.android.mycommunity.managerConnect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseNavigationFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.databinding.FragmentRequestListBinding;
import com.pelnorio.android.mycommunity.managerConnect.adapter.RequestsAdapter;
import com.pelnorio.android.mycommunity.managerConnect.viewModel.RequestsViewModel;

/**
 * The property's requests as cards; a tap opens one, the button creates one.
 */
public class RequestListFragment extends BaseNavigationFragment {

    private RequestsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so it is separate from the details screen's instance.
        viewModel = ViewModelProviders.of(this, MyCommunityApp.getInstance().getViewModelFactory("ManagerConnect")).get(RequestsViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_request_list;
    }

    @Override
    protected SupervisingController createSupervisingController() {
        return new LegacyContract.Controller();
    }

    @Override
    protected ViewModel createViewModel() {
        return new LegacyContract.ViewModel();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    protected void setupViews(View view) {
        FragmentRequestListBinding list = (FragmentRequestListBinding) binding;
        RequestsAdapter adapter = new RequestsAdapter(requireContext());
        // The click hands over the whole request object, so the details screen starts from the
        // data already shown in the list.
        adapter.setOnItemClickListener((v, request) -> {
            Bundle extras = new Bundle();
            extras.putParcelable("com.pelnorio.android.mycommunity.REQUEST", request);
            navigate("com.pelnorio.android.mycommunity.action.property.request_details", extras);
        });
        list.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.recyclerView.setAdapter(adapter);
        // onActivityResult refreshes whatever the result, so even cancelling the creation reloads
        // the list.
        list.createButton.setOnClickListener(v -> navigateForResult("com.pelnorio.android.mycommunity.action.property.create_request", null, null, 1));
        viewModel.getRequests().observe(getViewLifecycleOwner(), resource -> {
            if (resource.isError()) {
                showError(resource.error);
            } else if (resource.isSuccess()) {
                adapter.submitList(resource.data);
            }
        });
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refresh();
    }

    @Override
    public void refresh() {
        // Reloading goes through the view model, and its results arrive through the requests
        // observer set up in setupViews.
        viewModel.loadRequests();
    }

    @Override
    public void markPropertyChanged() {
    }

    @Override
    protected int getNavigationItemId() {
        return 0;
    }
}
