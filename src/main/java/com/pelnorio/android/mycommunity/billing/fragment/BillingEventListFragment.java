/*
 * Shows the billing balance and a paged, year-grouped list of billing events under tabs. The
 * chosen tab index lives in selectedTab, is saved with the instance state and is passed to
 * BillingEventListViewModel, whose balance, events and navigation LiveData drive the binding, the
 * BillingEventAdapter and navigate. A custom item decoration spaces rows by whether their year
 * header shows, menu items go to the view model first, and pull-to-refresh reloads through the
 * view model.
 */
package com.pelnorio.android.mycommunity.billing.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.adapter.BillingEventAdapter;
import com.pelnorio.android.mycommunity.billing.viewModel.BillingEventListViewModel;
import com.pelnorio.android.mycommunity.core.framework.BaseRefreshableFragment;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.data.entity.BillingBalance;
import com.pelnorio.android.mycommunity.data.entity.BillingEvent;
import com.pelnorio.android.mycommunity.databinding.FragmentBillingEventListBinding;

public class BillingEventListFragment extends BaseRefreshableFragment {
    /**
     * Created in onCreate from the application's "Billing" factory and scoped to this fragment.
     */
    private BillingEventListViewModel viewModel;
    private BillingEventAdapter adapter;
    /**
     * Index of the selected tab; it survives recreation through onSaveInstanceState under
     * STATE_SELECTED_TAB.
     */
    private int selectedTab;

    @Override
    protected SupervisingController createSupervisingController() {
        return createLegacyController();
    }

    @Override
    protected ViewModel createViewModel() {
        return createLegacyViewModel();
    }

    public static BillingEventListFragment newInstance() {
        return new BillingEventListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProviders.of(this,
                ((MyCommunityApp) requireActivity().getApplication()).getViewModelFactory("Billing"))
                .get(BillingEventListViewModel.class);

        // Lets onCreateOptionsMenu add billing_event_list_menu.
        setHasOptionsMenu(true);
    }

    // Remove the toolbar's elevation
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Searched among the activity's views; if the layout has no main_toolbar, the elevation is
        // left alone.
        Toolbar toolbar = requireActivity().findViewById(R.id.main_toolbar);
        if (toolbar != null) {
            ViewCompat.setElevation(toolbar, 0.0F);
        }
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts at the first tab and takes the saved index when the fragment is recreated; the
        // view model learns the tab before any of its data is observed.
        selectedTab = 0;
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt(STATE_SELECTED_TAB);
        }
        viewModel.setSelectedTab(selectedTab);

        // The index must be a valid tab position, since getTabAt returns null for one outside the
        // range. Selecting before adding the listener means this first select does not call it.
        TabLayout.Tab tab = getBinding().tabLayout.getTabAt(selectedTab);
        tab.select();
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                viewModel.setSelectedTab(selectedTab);
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) { }

            @Override public void onTabReselected(TabLayout.Tab tab) { }
        });

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Spacing reads the header visibility that BillingEventAdapter's bind set, so it follows
        // the year grouping: row 0 gets nothing, a row that starts a new year gets
        // billing_yearDateGroupSeparator above it, and a row in the same year as the one before
        // gets billing_contiguousGroupSpacing.
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition == 0) {
                    // Skip if first item, since no offset needs to be applied
                    return;
                }
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
                // Every row must come from a layout with this view id; findViewById returns null
                // otherwise.
                TextView headerView = viewHolder.itemView.findViewById(R.id.billingEventList_dateTextView);

                if (headerView.getVisibility() == View.VISIBLE) {
                    outRect.top = (int) getResources().getDimension(R.dimen.billing_yearDateGroupSeparator);
                } else {
                    outRect.top = (int) getResources().getDimension(R.dimen.billing_contiguousGroupSpacing);
                }
            }
        });
        // With nested scrolling off, the list does not feed its scrolls into an enclosing
        // scrolling parent such as the binding's scrollView.
        getBinding().recyclerView.setNestedScrollingEnabled(false);

        // The adapter is created per view, so a recreated view starts with a fresh adapter that
        // the events observer fills.
        adapter = new BillingEventAdapter(requireContext());
        getBinding().recyclerView.setAdapter(adapter);

        // A null resource is ignored; otherwise its data, which may be null, goes to the binding,
        // and an error resource also shows its error.
        viewModel.getBalance().observe(getViewLifecycleOwner(), new Observer<Resource<BillingBalance>>() {
            @Override
            public void onChanged(@Nullable Resource<BillingBalance> resource) {
                if (resource == null) {
                    return;
                }
                getBinding().setBalance(resource.data);
                getBinding().executePendingBindings();

                if (resource.isError()) {
                    showError(resource.error);
                }
            }
        });
        viewModel.getEvents().observe(getViewLifecycleOwner(), new Observer<Resource<PagedList<BillingEvent>>>() {
            @Override
            public void onChanged(@Nullable Resource<PagedList<BillingEvent>> resource) {
                if (resource == null) {
                    return;
                }

                // Scroll back to the top
                getBinding().scrollView.fullScroll(View.FOCUS_UP);

                // submitList lets the adapter diff the new paged list against the old one with its
                // DiffUtil callback; the resource's loading or error state then reaches the
                // binding.
                adapter.submitList(resource.data);
                getBinding().setResource(resource);
                getBinding().executePendingBindings();

                if (resource.isError()) {
                    showError(resource.error);
                }
            }
        });
        // Each navigation event from the view model is passed on to navigate with its action and
        // extras; nulls are skipped.
        viewModel.getNavigationEvent().observe(getViewLifecycleOwner(), new Observer<NavigationEvent>() {
            @Override
            public void onChanged(@Nullable NavigationEvent event) {
                if (event != null) {
                    navigate(event.getAction(), event.getExtras());
                }
            }
        });
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The view model handles this menu's items in onOptionsItemSelected.
        inflater.inflate(R.menu.billing_event_list_menu, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The view model gets the first chance at menu items. Items it does not handle fall
        // through to the superclass.
        return viewModel.onMenuItemSelected(item)
                || super.onOptionsItemSelected(item);
    }

    protected LegacyContract.Controller createLegacyController() {
        return new LegacyContract.Controller();
    }

    protected LegacyContract.ViewModel createLegacyViewModel() {
        return new LegacyContract.ViewModel();
    }

    /**
     * No binding variables are set here; data reaches the layout through the observers in
     * onViewCreated.
     */
    @Override protected void onBindingCreated(ViewDataBinding binding) { }

    @Override protected void onRefresh() {
        // Pull-to-refresh asks the view model to reload.
        viewModel.load(false, true);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onViewCreated when the fragment is recreated.
        outState.putInt(STATE_SELECTED_TAB, selectedTab);
    }

    private FragmentBillingEventListBinding getBinding() {
        return ((FragmentBillingEventListBinding) binding);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_billing_event_list;
    }

    @Override protected int getRefreshLayoutId() {
        return R.id.billing_eventList_swipeRefresh;
    }

    /**
     * Bundle key for the selected tab index.
     */
    private static final String STATE_SELECTED_TAB = "selected_tab";
}
