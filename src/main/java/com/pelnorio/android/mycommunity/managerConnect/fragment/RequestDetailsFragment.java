/*
 * Shows one request and its comments, taken from the parcelable argument and loaded through the
 * ManagerConnect RequestsViewModel. Editing a comment opens a separate screen for result, while
 * deleting and adding comments go straight to the view model. Any action result either shows an
 * error or clears the input and reloads the comments, and an OK result from the edit screen also
 * reloads. The options menu opens the request's attachments.
 */
package com.pelnorio.android.mycommunity.managerConnect.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.core.widget.TextWatcherAdapter;
import com.pelnorio.android.mycommunity.data.entity.Request;
import com.pelnorio.android.mycommunity.data.entity.RequestComment;
import com.pelnorio.android.mycommunity.databinding.FragmentRequestDetailsBinding;
import com.pelnorio.android.mycommunity.managerConnect.adapter.RequestCommentAdapter;
import com.pelnorio.android.mycommunity.managerConnect.viewModel.RequestsViewModel;

/**
 * A request with its comments; the user adds a comment, and edits or deletes her own.
 */
public class RequestDetailsFragment extends BaseFragment {

    /**
     * Puts the request under the "request" key, which onCreate reads back.
     */
    public static RequestDetailsFragment newInstance(Request request) {
        RequestDetailsFragment fragment = new RequestDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("request", request);
        fragment.setArguments(args);
        return fragment;
    }

    private RequestsViewModel viewModel;
    private Request request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the fragment was built without arguments, so create it
        // through newInstance.
        request = requireArguments().getParcelable("request");
        // Without this call, onCreateOptionsMenu is never called and the attachments item never
        // appears.
        setHasOptionsMenu(true);
        // Scoped to this fragment, so it is a separate instance from the list screen's view model.
        viewModel = ViewModelProviders.of(this, MyCommunityApp.getInstance().getViewModelFactory("ManagerConnect")).get(RequestsViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_request_details;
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
        final FragmentRequestDetailsBinding details = (FragmentRequestDetailsBinding) binding;
        final RequestCommentAdapter adapter = new RequestCommentAdapter((AppCompatActivity) requireActivity(),
                getSession().getUserId(), false);
        adapter.setRequest(request);
        // The activity's postponed enter transition starts only once the adapter reports its rows
        // rendered, so the transition waits for the comments.
        adapter.setRenderedListener(() -> requireActivity().startPostponedEnterTransition());
        adapter.setCommentActionListener(new RequestCommentAdapter.OnCommentContextActionListener() {
            @Override
            public void onEditComment(RequestComment comment) {
                Bundle extras = new Bundle();
                extras.putParcelable("com.pelnorio.android.mycommunity.COMMENT", comment);
                // Any RESULT_OK reaching onActivityResult reloads the comments, whatever the
                // request code.
                navigateForResult("com.pelnorio.android.mycommunity.action.property.edit_request_comment", extras, null, 1);
            }

            @Override
            public void onDeleteComment(RequestComment comment) {
                viewModel.deleteComment(comment);
            }
        });
        details.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        details.recyclerView.setAdapter(adapter);
        // The text is read at click time; the watcher below enables the button only while the
        // field holds text.
        details.sendButton.setOnClickListener(v -> viewModel.addComment(request, details.commentEdit.getText().toString()));
        TextWatcherAdapter.enableWhileFilled(details.sendButton, details.commentEdit);

        viewModel.getComments().observe(getViewLifecycleOwner(), resource -> {
            if (resource.isSuccess()) {
                // Loading and error states of the comment list are ignored; only successful data
                // reaches the adapter.
                adapter.setComments(resource.data);
            }
        });
        viewModel.getActionResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource.isError()) {
                showError(resource.error);
            } else {
                details.commentEdit.setText(null);
                viewModel.loadComments(request);
            }
        });
        // Starts the first load; its results arrive through the comments observer above.
        viewModel.loadComments(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            viewModel.loadComments(request);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_attachments, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The attachments open in their own screen, with the request passed as an extra.
        if (item.getItemId() == R.id.action_attachments) {
            Bundle extras = new Bundle();
            extras.putParcelable("com.pelnorio.android.mycommunity.REQUEST", request);
            navigate("com.pelnorio.android.mycommunity.action.property.request_attachments", extras);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
