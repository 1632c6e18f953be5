/*
 * Receives one comment as a Parcelable argument and fills the edit field with its current text
 * when the binding is created. The save menu item sends that comment and the edited text to a
 * fragment-scoped WallViewModel. The view model's action result decides the outcome. An error is
 * shown and the screen stays open; a success sets RESULT_OK on the activity and finishes it.
 */
package com.pelnorio.android.mycommunity.wall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.data.entity.PostComment;
import com.pelnorio.android.mycommunity.databinding.FragmentEditPostCommentBinding;
import com.pelnorio.android.mycommunity.wall.viewModel.WallViewModel;

/**
 * Edits the text of the user's comment; saving sends it and closes the screen with RESULT_OK.
 */
public class EditPostCommentFragment extends BaseFragment {

    /**
     * The comment is the only argument and must be present, because onCreate and onBindingCreated
     * both read it.
     */
    public static EditPostCommentFragment newInstance(PostComment comment) {
        EditPostCommentFragment fragment = new EditPostCommentFragment();
        Bundle args = new Bundle();
        args.putParcelable("comment", comment);
        fragment.setArguments(args);
        return fragment;
    }

    private WallViewModel viewModel;
    private PostComment comment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before any view exists, because onBindingCreated uses it to fill the
        // field.
        comment = requireArguments().getParcelable("comment");
        // Scoped to this fragment, so the action result observed below reports only this screen's
        // update.
        viewModel = ViewModelProviders.of(this, MyCommunityApp.getInstance().getViewModelFactory("Wall")).get(WallViewModel.class);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_post_comment;
    }

    @Override
    protected SupervisingController createSupervisingController() {
        return new LegacyContract.Controller();
    }

    @Override
    protected ViewModel createViewModel() {
        return new LegacyContract.ViewModel();
    }

    /**
     * Fills the edit field with the comment's current text as the starting point for the edit.
     */
    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        ((FragmentEditPostCommentBinding) binding).commentEdit.setText(comment.getText());
    }

    @Override
    protected void setupViews(View view) {
        // Loading and any other state pass both branches, so nothing changes on screen until the
        // update finishes.
        viewModel.getActionResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource.isError()) {
                showError(resource.error);
            } else if (resource.isSuccess()) {
                // PostDetailsFragment.onActivityResult checks for RESULT_OK before reloading the
                // post.
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit_only, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Sends the field's text as it stands, an empty string included. Each tap issues
            // another update.
            viewModel.updateComment(comment, ((FragmentEditPostCommentBinding) binding).commentEdit.getText().toString());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
