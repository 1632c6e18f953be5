/*
 * Shows a post and its comments in one PostCommentsAdapter built for the session's user and
 * property. Its data comes from a fragment-scoped WallViewModel: loadPost refreshes the post and
 * comments LiveData. Adds and deletes both report through the shared action result, and a success
 * there clears the input and reloads. Editing goes through a separate screen started for a result,
 * and a RESULT_OK return triggers the same reload. The attachments menu item opens the post's
 * attachments by a navigation action.
 */
package com.pelnorio.android.mycommunity.wall.fragment;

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
import com.pelnorio.android.mycommunity.data.entity.Post;
import com.pelnorio.android.mycommunity.data.entity.PostComment;
import com.pelnorio.android.mycommunity.databinding.FragmentPostDetailsBinding;
import com.pelnorio.android.mycommunity.wall.adapter.PostCommentsAdapter;
import com.pelnorio.android.mycommunity.wall.viewModel.WallViewModel;

/**
 * A post with its comments; the user adds a comment, and edits or deletes her own.
 */
public class PostDetailsFragment extends BaseFragment {

    public static PostDetailsFragment newInstance(Post post) {
        PostDetailsFragment fragment = new PostDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("post", post);
        fragment.setArguments(args);
        return fragment;
    }

    private WallViewModel viewModel;
    private Post post;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument post is kept for every reload, comment and navigation below. The reloaded
        // copy only reaches the adapter.
        post = requireArguments().getParcelable("post");
        setHasOptionsMenu(true);
        // Scoped to this fragment. The edit screen's update therefore reaches this screen only
        // through onActivityResult, not through this view model's LiveData.
        viewModel = ViewModelProviders.of(this, MyCommunityApp.getInstance().getViewModelFactory("Wall")).get(WallViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_details;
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
        final FragmentPostDetailsBinding details = (FragmentPostDetailsBinding) binding;
        final PostCommentsAdapter adapter = new PostCommentsAdapter((AppCompatActivity) requireActivity(),
                getSession().getUserId(), getSession().getPropertyId().getPropertyRefId());
        // The argument post is set at once, so the list can show it before loadPost returns. The
        // post observer below replaces it later.
        adapter.setPost(post);
        // The activity's enter transition starts only once the adapter reports that the post has
        // been rendered.
        adapter.setOnPostRenderedListener(() -> requireActivity().startPostponedEnterTransition());
        adapter.setOnCommentContextActionListener(new PostCommentsAdapter.OnCommentContextActionListener() {
            @Override
            public void onCommentEdit(PostComment postComment) {
                Bundle extras = new Bundle();
                extras.putParcelable("com.pelnorio.android.mycommunity.COMMENT", postComment);
                // Request code 1 with a null third argument. The edit screen's RESULT_OK comes
                // back through onActivityResult.
                navigateForResult("com.pelnorio.android.mycommunity.action.property.edit_post_comment", extras, null, 1);
            }

            @Override
            public void onCommentDelete(PostComment postComment) {
                // The outcome arrives through the action result observer below, which reloads on
                // success.
                viewModel.deleteComment(postComment);
            }
        });
        details.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        details.recyclerView.setAdapter(adapter);
        // Sends the field's text as it stands to addComment for the argument post.
        details.sendButton.setOnClickListener(v -> viewModel.addComment(post, details.commentEdit.getText().toString()));
        TextWatcherAdapter.enableWhileFilled(details.sendButton, details.commentEdit);

        // Each reloaded post replaces the one shown at the top of the list.
        viewModel.getPost().observe(getViewLifecycleOwner(), adapter::setPost);
        // Only a success replaces the list. Loading and error results leave the current comments
        // on screen.
        viewModel.getComments().observe(getViewLifecycleOwner(), resource -> {
            if (resource.isSuccess()) {
                adapter.submitList(resource.data);
            }
        });
        // addComment and deleteComment share this result, so a successful delete also clears the
        // comment field before the reload.
        viewModel.getActionResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource.isError()) {
                showError(resource.error);
            } else if (resource.isSuccess()) {
                details.commentEdit.setText(null);
                viewModel.loadPost(post);
            }
        });
        // Runs on every view setup, so returning to this screen fetches fresh post and comments.
        viewModel.loadPost(post);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Only RESULT_OK reloads, so a cancelled edit leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.loadPost(post);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_attachments, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_attachments) {
            Bundle extras = new Bundle();
            // The attachments screen receives the post under this extra key, which differs from
            // this fragment's own "post" argument.
            extras.putParcelable("com.pelnorio.android.mycommunity.POST", post);
            navigate("com.pelnorio.android.mycommunity.action.property.post_attachments", extras);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
