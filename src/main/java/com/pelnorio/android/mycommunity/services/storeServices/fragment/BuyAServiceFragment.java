/*
 * Shows the store's categories in a vertical list whose row taps go to a StoreServiceController
 * bound to this fragment. setupViews builds the adapter, takes a StoreServicesViewModel from the
 * app's "Services" factory, observes its categories Resource and then asks it to load. Each result
 * is turned into a loading indicator, an error message or the adapter's rows.
 */
package com.pelnorio.android.mycommunity.services.storeServices.fragment;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.databinding.FragmentBuyAServiceBinding;
import com.pelnorio.android.mycommunity.services.storeServices.adapter.StoreServicesAdapter;
import com.pelnorio.android.mycommunity.services.storeServices.controller.StoreServiceController;
import com.pelnorio.android.mycommunity.services.storeServices.viewModel.StoreServicesViewModel;

/**
 * The services store: one row per category with its packages.
 */
public class BuyAServiceFragment extends BaseFragment {

    public static BuyAServiceFragment newInstance() {
        return new BuyAServiceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy_a_service;
    }

    @Override
    protected SupervisingController createSupervisingController() {
        return null;
    }

    @Override
    protected ViewModel createViewModel() {
        return null;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    protected void setupViews(View view) {
        final StoreServicesAdapter adapter = new StoreServicesAdapter();
        adapter.setController(new StoreServiceController(this));
        FragmentBuyAServiceBinding listBinding = (FragmentBuyAServiceBinding) binding;
        listBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        listBinding.list.setAdapter(adapter);

        // ViewModelProviders.of(this, ...) scopes the view model to this fragment. The category
        // list screen asks for the same class under its own scope, so the two screens never share
        // categories or packages.
        StoreServicesViewModel viewModel = ViewModelProviders.of(this,
                MyCommunityApp.getInstance().getViewModelFactory("Services")).get(StoreServicesViewModel.class);
        // The view lifecycle owner removes this observer when the view is destroyed, so a rebuilt
        // view does not feed the adapter twice.
        viewModel.getCategories().observe(getViewLifecycleOwner(), resource -> {
            // While loading, the adapter keeps its current rows. hideLoading runs for both the
            // error and the success result.
            if (resource.isLoading()) {
                showLoading();
                return;
            }
            hideLoading();
            if (resource.isError()) {
                showError(resource.error);
            } else {
                adapter.setItems(resource.data);
            }
        });
        // Runs on every view setup, so each new view fetches the categories again even when the
        // view model already holds a success result.
        viewModel.loadCategories();
    }
}
