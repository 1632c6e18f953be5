/*
 * Builds a StoreServicesPagingListAdapter whose load-more callback asks the fragment-scoped
 * StoreServicesViewModel for the next page of the category from the arguments. Every emission of
 * the view model's packages list reaches the adapter together with the hasMore flag read at that
 * moment. Row taps go to StoreServiceController.openPackage with this category. The first page is
 * requested only when the view model holds no packages yet.
 */
package com.pelnorio.android.mycommunity.services.storeServices.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.data.entity.ServiceCategory;
import com.pelnorio.android.mycommunity.databinding.FragmentStoreServicesListBinding;
import com.pelnorio.android.mycommunity.services.storeServices.adapter.StoreServicesPagingListAdapter;
import com.pelnorio.android.mycommunity.services.storeServices.controller.StoreServiceController;
import com.pelnorio.android.mycommunity.services.storeServices.viewModel.StoreServicesViewModel;

/**
 * All packages of one category, loaded page after page as the list reaches its end. It starts the
 * host's postponed enter transition once the first page is shown.
 */
public class StoreServicesListFragment extends BaseFragment {

    public static StoreServicesListFragment newInstance(ServiceCategory category) {
        Bundle args = new Bundle();
        args.putParcelable("com.pelnorio.android.mycommunity.SERVICE_CATEGORY", category);
        StoreServicesListFragment fragment = new StoreServicesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_services_list;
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
        // The key matches the extra StoreServiceController.openCategory puts. The same category
        // object serves both the requests and the navigation below.
        final ServiceCategory category = requireArguments().getParcelable("com.pelnorio.android.mycommunity.SERVICE_CATEGORY");
        final StoreServicesViewModel viewModel = ViewModelProviders.of(this,
                MyCommunityApp.getInstance().getViewModelFactory("Services")).get(StoreServicesViewModel.class);
        final StoreServiceController storeController = new StoreServiceController(this);
        final StoreServicesPagingListAdapter adapter = new StoreServicesPagingListAdapter();
        // loadMore ignores calls while a page is in flight, so repeated end-of-list triggers
        // cannot request the same offset twice.
        adapter.setOnLoadMore(() -> viewModel.loadMore(category));
        // Only the package spec goes on. Its category comes from this screen's argument, not from
        // the row.
        adapter.setOnItemClickListener((v, item) -> storeController.openPackage(category, item.getPackageSpec()));
        FragmentStoreServicesListBinding listBinding = (FragmentStoreServicesListBinding) binding;
        listBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        listBinding.list.setAdapter(adapter);

        viewModel.getPackages().observe(getViewLifecycleOwner(), packages -> {
            // hasMore is read here rather than observed. loadMore sets hasMore before packages on
            // the main thread, so the value read already belongs to the page just delivered.
            adapter.setItems(packages, viewModel.getHasMore().getValue());
            // Runs on every emission, not only the first page's.
            requireActivity().startPostponedEnterTransition();
        });
        // After the view is rebuilt, the view model still holds the pages loaded so far. The
        // observer above re-delivers them instead of paging again from offset zero.
        if (viewModel.getPackages().getValue() == null) {
            viewModel.loadMore(category);
        }
    }
}
