/*
 * Shows a paged list of support requests under a set of tabs and hands all loading to
 * SupportRequestListViewModel. When the view is created it restores the tab index from saved
 * state, passes it to the view model and selects that tab, and only then attaches the tab
 * listener. It then sets up the RecyclerView and observes the view model's LiveData, pushing each
 * emitted Resource into the adapter and the data binding. Swipe-to-refresh calls the view model's
 * refresh, and the current tab index is saved so it survives recreation.
 */
package com.pelnorio.android.mycommunity.supportRequests.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseRefreshableFragment;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.core.widget.LeadingSpaceItemDecoration;
import com.pelnorio.android.mycommunity.data.entity.SupportRequest;
import com.pelnorio.android.mycommunity.databinding.FragmentSupportRequestListBinding;
import com.pelnorio.android.mycommunity.supportRequests.adapter.SupportRequestAdapter;
import com.pelnorio.android.mycommunity.supportRequests.viewModel.SupportRequestListViewModel;

public class SupportRequestListFragment extends BaseRefreshableFragment {

  /* view elements */
  private SupportRequestAdapter adapter;

  /* vars */
  private int selectedTab;
  private SupportRequestListViewModel viewModel;

  public static SupportRequestListFragment newInstance() {
    return new SupportRequestListFragment();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The view model is scoped to this fragment and built by the application's factory for the
    // "SupportRequest" key. Creating it in onCreate guarantees it exists before onViewCreated
    // calls selectTab.
    viewModel = ViewModelProviders.of(this,
        ((MyCommunityApp) requireActivity().getApplication()).getViewModelFactory("SupportRequest"))
        .get(SupportRequestListViewModel.class);

    // Without this call the framework never invokes onCreateOptionsMenu for this fragment.
    setHasOptionsMenu(true);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The toolbar belongs to the host activity's layout, not this fragment's. Its elevation is
    // zeroed only when that layout actually contains a view with this id.
    final Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
    if (toolbar != null) {
      ViewCompat.setElevation(toolbar, 0.0f);
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Restore the selected tab if there is some saved state
    selectedTab = 0;
    // A fresh start shows tab 0. The "selected_tab" key must match the one written in
    // onSaveInstanceState.
    if (savedInstanceState != null) {
      selectedTab = savedInstanceState.getInt("selected_tab");
    }

    //Trigger the selected tab pipeline which will start off with the correct payload
    viewModel.selectTab(selectedTab);
    // This selection happens before the listener below is added, so it does not trigger a second
    // selectTab call. The saved index must be a valid position in the tab layout.
    getBinding().tabLayout.getTabAt(selectedTab).select();

    getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Tracking the index here lets onSaveInstanceState store the tab the user last chose. The
        // view model itself decides whether the change needs a reload.
        selectedTab = tab.getPosition();
        viewModel.selectTab(selectedTab);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });

    /* setup content */
    getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    getBinding().recyclerView.addItemDecoration(
        new LeadingSpaceItemDecoration(getResources().getDimension(R.dimen.support_item_separation)));

    adapter = new SupportRequestAdapter(requireContext());
    getBinding().recyclerView.setAdapter(adapter);

    // Observing with the view lifecycle owner removes the observer when the view is destroyed. A
    // recreated view therefore registers exactly one observer again.
    viewModel.getRequestsLiveData().observe(getViewLifecycleOwner(), new Observer<Resource<PagedList<SupportRequest>>>() {
      @Override
      public void onChanged(@Nullable Resource<PagedList<SupportRequest>> listResource) {
        handleResource(listResource);
      }
    });
  }

  /**
   * The same resource goes to both the adapter, for its list, and the binding, so the layout can
   * reflect its state. executePendingBindings applies the binding at once rather than on the next
   * frame. An error is reported on top of whatever data is shown.
   */
  private void handleResource(Resource<PagedList<SupportRequest>> resource) {
    adapter.submitList(resource.data);
    getBinding().setResource(resource);
    getBinding().executePendingBindings();

    if (resource.isError()) {
      showError(resource.error);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    //Inflate the menu attached to this fragment
    inflater.inflate(R.menu.menu_support_request_list, menu);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_support_request_list;
  }

  @Override
  protected int getRefreshLayoutId() {
    return R.id.swipe_refresh;
  }

  @Override
  protected LegacyContract.ViewModel createViewModel() {
    return new LegacyContract.ViewModel();
  }

  @Override
  protected LegacyContract.Controller createSupervisingController() {
    return new LegacyContract.Controller();
  }

  @Override
  protected void onBindingCreated(ViewDataBinding viewDataBinding) {
    //no-op
  }

  /**
   * Always forces a reload of the currently selected tab, whatever the view model's cached state.
   */
  @Override
  protected void onRefresh() {
    viewModel.refresh();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Stores the last tab set in onViewCreated or by the listener, read back under the same key.
    outState.putInt("selected_tab", selectedTab);
  }

  /**
   * Casts the base class's binding to the generated type for fragment_support_request_list. It is
   * only valid after the base class has inflated that layout.
   */
  private FragmentSupportRequestListBinding getBinding() {
    return (FragmentSupportRequestListBinding) binding;
  }
}
