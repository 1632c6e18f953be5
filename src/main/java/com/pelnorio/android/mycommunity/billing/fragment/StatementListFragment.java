/*
 * onCreate gets a StatementListViewModel from the app's Billing factory, so the model outlives
 * rebuilds of the view. onViewCreated puts a StatementAdapter into a vertical list and observes
 * the model's statements for as long as the view lives. Each resource that arrives goes to the
 * adapter and the binding, and shows an error when it is one. Every new view and every swipe to
 * refresh calls load again. A tap on a statement opens the details activity with that statement's
 * email id.
 */
package com.pelnorio.android.mycommunity.billing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.billing.activity.StatementDetailsActivity;
import com.pelnorio.android.mycommunity.billing.adapter.StatementAdapter;
import com.pelnorio.android.mycommunity.billing.viewModel.StatementListViewModel;
import com.pelnorio.android.mycommunity.core.framework.BaseRefreshableFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.databinding.FragmentStatementListBinding;

/**
 * The user's statements; one sent by email opens its details.
 */
public class StatementListFragment extends BaseRefreshableFragment {
    private StatementListViewModel viewModel;

    public static StatementListFragment newInstance() {
        return new StatementListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is scoped to this fragment, so the same owner gets back the existing model
        // after a configuration change instead of a new one.
        viewModel = new ViewModelProvider(this, MyCommunityApp.getInstance().getViewModelFactory("Billing"))
                .get(StatementListViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding field from the base class is cast to this layout's binding type.
        final FragmentStatementListBinding binding = (FragmentStatementListBinding) this.binding;
        StatementAdapter adapter = new StatementAdapter(requireContext());
        adapter.setOnItemClickListener(statement -> startActivity(new Intent(requireContext(), StatementDetailsActivity.class)
                .putExtra("com.pelnorio.android.mycommunity.EMAIL_ID", statement.getEmailId())));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // Using the view's lifecycle owner removes the observer when the view is destroyed, so a
        // rebuilt view does not add a second observer beside the old one.
        viewModel.getStatements().observe(getViewLifecycleOwner(), resource -> {
            adapter.submitList(resource.data);
            binding.setResource(resource);
            binding.executePendingBindings();
            if (resource.isError()) {
                showError(resource.error);
            }
        });
        // A request is sent each time the view is created, including on return from the back
        // stack.
        viewModel.load();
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

    /**
     * A swipe on the refresh layout named by getRefreshLayoutId triggers the same load as the
     * first display.
     */
    @Override
    protected void onRefresh() {
        viewModel.load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statement_list;
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.statements_swipeRefresh;
    }
}
