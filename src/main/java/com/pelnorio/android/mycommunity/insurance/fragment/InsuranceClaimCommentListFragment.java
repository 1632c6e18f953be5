/*
 * Shows the comments of one insurance claim as a paged list and lets the user write and send a new
 * one. The claim reference comes from the arguments and is passed to
 * InsuranceClaimCommentListViewModel, whose LiveData drives the list, the send button's enabled
 * state and the outcome of sending. Text in the comment box is copied into the view model on every
 * change. Pull to refresh asks the view model to refresh, and the loading indicator is switched
 * together with the base class's loading state.
 */
package com.pelnorio.android.mycommunity.insurance.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseRefreshableFragment;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.core.util.Preconditions;
import com.pelnorio.android.mycommunity.core.widget.DividerItemDecoration;
import com.pelnorio.android.mycommunity.core.widget.TextWatcherAdapter;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaimComment;
import com.pelnorio.android.mycommunity.databinding.FragmentInsuranceClaimCommentListBinding;
import com.pelnorio.android.mycommunity.insurance.adapter.InsuranceClaimCommentAdapter;
import com.pelnorio.android.mycommunity.insurance.viewModel.InsuranceClaimCommentListViewModel;

public class InsuranceClaimCommentListFragment extends BaseRefreshableFragment {

    private InsuranceClaimCommentListViewModel viewModel;
    private InsuranceClaimCommentAdapter commentAdapter;

    /**
     * Returns a plain LegacyContract controller; the comment logic runs through the Android view
     * model obtained in onCreate instead.
     */
    @Override
    protected SupervisingController createSupervisingController() {
        return createController();
    }

    @Override
    protected ViewModel createViewModel() {
        return createLegacyViewModel();
    }

    /**
     * A null reference is rejected here, early, because onViewCreated requires it from the
     * arguments.
     */
    public static InsuranceClaimCommentListFragment newInstance(String claimReference) {
        Preconditions.checkNotNull(claimReference, "Insurance claim reference can't be null");

        Bundle args = new Bundle();
        args.putString("arg_insurance_claim_reference", claimReference);

        InsuranceClaimCommentListFragment fragment = new InsuranceClaimCommentListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders scopes the view model to this fragment, so the same instance is
        // returned after a configuration change; it is built by the app's factory registered under
        // "Insurance".
        viewModel = ViewModelProviders.of(this,
                ((MyCommunityApp) requireActivity().getApplication()).getViewModelFactory("Insurance"))
                .get(InsuranceClaimCommentListViewModel.class);
    }

    @Override
    protected void setupViews(View view) {
        getBinding().commentList.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().commentList.addItemDecoration(new DividerItemDecoration(requireContext(), false));

        commentAdapter = new InsuranceClaimCommentAdapter(requireContext());

        getBinding().commentList.setAdapter(commentAdapter);

        // The current text is passed in before the listener is added, so send enablement already
        // reflects text present in the box, such as text restored after rotation.
        viewModel.setCommentText(getBinding().commentText.getText().toString());
        getBinding().commentText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setCommentText(s.toString());
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws if no arguments were set.
        String claimReference = requireArguments().getString("arg_insurance_claim_reference");
        Preconditions.checkNotNull(claimReference, "Required parameter missing");

        viewModel.setClaimReference(claimReference);

        // Null values from the three observers are ignored.
        viewModel.getComments().observe(this, new Observer<Resource<PagedList<InsuranceClaimComment>>>() {
            @Override
            public void onChanged(Resource<PagedList<InsuranceClaimComment>> comments) {
                if (comments != null) {
                    showComments(comments);
                }
            }
        });

        viewModel.isSendEnabled().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                if (enabled != null) {
                    getBinding().sendButton.setEnabled(enabled);
                }
            }
        });

        viewModel.getCommentResult().observe(this, new Observer<Resource<Void>>() {
            @Override
            public void onChanged(Resource<Void> resource) {
                if (resource != null) {
                    handleCommentResult(resource);
                }
            }
        });
    }

    /**
     * Binds the resource for the status views, hands its page list to the adapter, then scrolls to
     * the newest position at the top.
     */
    private void showComments(Resource<PagedList<InsuranceClaimComment>> commentList) {
        // Update Views
        getBinding().setResource(commentList);
        getBinding().executePendingBindings();

        // Submit comments to adapter
        commentAdapter.submitList(commentList.data);

        // The scroll is posted to the next animation frame rather than done now, because
        // submitList may apply the new list later and an immediate scroll could target the old
        // contents.
        ViewCompat.postOnAnimation(getBinding().commentList, new Runnable() {
            @Override
            public void run() {
                getBinding().commentList.scrollToPosition(0);
            }
        });

        // Handle Error
        if (commentList.isError()) {
            // The error is shown after the data is submitted, so any data carried by an error
            // resource is still displayed.
            showError(commentList.error);
        }
    }

    private void handleCommentResult(Resource<Void> resource) {
        // Loading clears the box and shows the indicator, returning before the keyboard is hidden;
        // error and success both end by hiding the indicator and the keyboard, and only success
        // clears the box a second time.
        if (resource.isLoading()) {
            // Clear Text field & start refreshing the UI
            getBinding().commentText.setText("");
            showLoading();
            return;
        } else if (resource.isError()) {
            // Show error message to the user
            showError(resource.error);
            hideLoading();
        } else {
            // Stop refreshing the UI
            getBinding().commentText.setText("");
            hideLoading();
        }

        // Dismiss keyboard
        hideKeyboard();
    }

    /**
     * The base class asks for a view model and controller; these are empty legacy ones.
     */
    protected LegacyContract.ViewModel createLegacyViewModel() {
        return new LegacyContract.ViewModel();
    }

    protected LegacyContract.Controller createController() {
        return new LegacyContract.Controller();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding viewDataBinding) {
        // The view model is set as soon as the binding exists, so layout expressions can read it.
        getBinding().setViewModel(viewModel);
    }

    private FragmentInsuranceClaimCommentListBinding getBinding() {
        //noinspection ConstantConditions
        return (FragmentInsuranceClaimCommentListBinding) binding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_insurance_claim_comment_list;
    }

    @Override
    protected int getRefreshLayoutId() {
        // Id of the refreshable layout inside this fragment's layout.
        return R.id.insuranceClaimCommentList;
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    public void showLoading() {
        // The indicator is enabled before the base class shows loading, and disabled only after
        // the base class has hidden it.
        getBinding().loadingIndicator.setEnabled(true);
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        getBinding().loadingIndicator.setEnabled(false);
    }
}
