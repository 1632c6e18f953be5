/*
 * Shows the documents attached to one claim. The claim reference travels in the arguments.
 * setupViews wires the list and observes the view model's documents. The first load, each retry
 * and each pull-to-refresh all call load with that reference, and a tap hands the document to the
 * view model's select.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.SimpleBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.download.fragment.BaseArchComponentsDownloadableFragment;
import com.pelnorio.android.mycommunity.data.entity.CommunityAttachment;
import com.pelnorio.android.mycommunity.insurance.viewModel.InsuranceClaimDocumentListViewModel;

/**
 * The documents of one claim, by its reference; a tap downloads and opens one.
 */
public class InsuranceClaimDocumentListFragment extends BaseArchComponentsDownloadableFragment<CommunityAttachment, InsuranceClaimDocumentListViewModel> {

    /**
     * Binds each attachment to the BR.attachment variable of the attachment row layout.
     */
    private final SimpleBindingRecyclerViewAdapter<CommunityAttachment> adapter = new SimpleBindingRecyclerViewAdapter<>(BR.attachment, R.layout.list_item_attachment);

    /**
     * newInstance sets the reference argument that onRetry reads.
     */
    public static InsuranceClaimDocumentListFragment newInstance(String claimReference) {
        Bundle args = new Bundle();
        args.putString("arg_claim_reference", claimReference);
        InsuranceClaimDocumentListFragment fragment = new InsuranceClaimDocumentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(View view) {
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((v, document) -> getViewModel().select(document));
        getViewModel().getDocuments().observe(getViewLifecycleOwner(), resource -> {
            // The refresh indicator follows the loading flag on every update.
            setRefreshing(resource.isLoading());
            // A null list leaves the previous items shown, so an error keeps the last documents
            // visible.
            if (resource.data != null) {
                adapter.setItems(resource.data);
            }
            if (resource.isError()) {
                showError(resource.error);
            }
        });
        // Triggers the first load after the observer is in place.
        onRetry();
    }

    @Override
    protected void onRetry() {
        // requireArguments throws if the fragment was built without arguments.
        getViewModel().load(requireArguments().getString("arg_claim_reference"));
    }

    @Override
    public void onRefresh() {
        onRetry();
    }

    @Override
    protected Class<InsuranceClaimDocumentListViewModel> getViewModelClass() {
        return InsuranceClaimDocumentListViewModel.class;
    }

    @Override
    protected int getRecyclerId() {
        // Gives the base class the same list view that setupViews fills.
        return R.id.list;
    }

    @Override
    protected String getScreenName() {
        return "Insurance";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_claim_document_list;
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
    }
}
