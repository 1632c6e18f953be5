/*
 * Shows a wall's posts in a list and, where allowed, lets the user start a discussion from the
 * menu. The two arguments set at creation choose the committee wall and whether the menu appears.
 * setupViews builds the adapter, observes WallViewModel's post list and action result, and starts
 * the first load, and refresh reloads through loadPosts. A discussion sent from the dialog goes
 * through addDiscussion, and its successful action result triggers refresh, so the new post shows
 * up in the list.
 */
package com.pelnorio.android.mycommunity.wall.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.BaseNavigationFragment;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.core.widget.TextWatcherAdapter;
import com.pelnorio.android.mycommunity.databinding.FragmentCreateDiscussionBinding;
import com.pelnorio.android.mycommunity.databinding.FragmentPostsBinding;
import com.pelnorio.android.mycommunity.wall.adapter.PostsAdapter;
import com.pelnorio.android.mycommunity.wall.viewModel.WallViewModel;

/**
 * The posts of the community wall or of the committee wall; a tap opens the post. Where the user
 * may discuss on the wall, the menu starts a discussion.
 */
public class PostListFragment extends BaseNavigationFragment {

    /**
     * The flags go into the arguments Bundle, not into fields, because Android keeps fragment
     * arguments when it re-creates the fragment; onCreate, refresh and the send button read them
     * back by the same keys.
     */
    public static PostListFragment newInstance(boolean isCommittee, boolean canDiscuss) {
        PostListFragment fragment = new PostListFragment();
        Bundle args = new Bundle();
        args.putBoolean("committee", isCommittee);
        args.putBoolean("can_discuss", canDiscuss);
        fragment.setArguments(args);
        return fragment;
    }

    private WallViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment through the app's factory for "Wall", so it
        // and its loaded posts survive a configuration change while the fragment lives.
        viewModel = ViewModelProviders.of(this, MyCommunityApp.getInstance().getViewModelFactory("Wall")).get(WallViewModel.class);
        // Without can_discuss the fragment never asks for a menu, so neither onCreateOptionsMenu
        // nor the start-discussion action is reached.
        setHasOptionsMenu(requireArguments().getBoolean("can_discuss"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_posts;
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
        PostsAdapter adapter = new PostsAdapter(requireContext());
        adapter.setPropertyId(getSession().getPropertyId().getPropertyRefId());
        adapter.setOnItemClickListener((v, post) -> {
            Bundle extras = new Bundle();
            extras.putParcelable("com.pelnorio.android.mycommunity.POST", post);
            navigate("com.pelnorio.android.mycommunity.action.property.post_details", extras);
        });
        // The base class inflates the binding from getLayoutId's layout, which is why this cast
        // holds; changing that layout id breaks it.
        FragmentPostsBinding postsBinding = (FragmentPostsBinding) binding;
        postsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        postsBinding.recyclerView.setAdapter(adapter);
        // The observers are tied to the view's lifecycle, so they go away with the view, and a new
        // setupViews does not stack a second copy. A loading resource is neither error nor
        // success, so it leaves the shown list as it was.
        viewModel.getPosts().observe(getViewLifecycleOwner(), resource -> {
            if (resource.isError()) {
                showError(resource.error);
            }
            if (resource.isSuccess()) {
                adapter.submitList(resource.data);
            }
        });
        // Actions the view model runs, here a new discussion, report through this; success reloads
        // the list so the change appears.
        viewModel.getActionResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource.isError()) {
                showError(resource.error);
            } else if (resource.isSuccess()) {
                refresh();
            }
        });
        // The first load starts here, once both observers are in place.
        refresh();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_wall, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items go to the base handling; only start discussion opens the dialog.
        if (item.getItemId() != R.id.action_start_discussion) {
            return super.onOptionsItemSelected(item);
        }
        // The discussion's title and text; Send is enabled once both are written.
        FragmentCreateDiscussionBinding form = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_create_discussion, null, false);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.start_discussion)
                .setView(form.getRoot())
                .setPositiveButton(R.string.comment_send, (d, which) -> viewModel.addDiscussion(requireArguments().getBoolean("committee"),
                        form.titleInput.getText().toString(), form.textInput.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .show();
        // AlertDialog has its buttons only once it is shown, so this call must follow show().
        TextWatcherAdapter.enableWhileFilled(dialog.getButton(AlertDialog.BUTTON_POSITIVE), form.titleInput, form.textInput);
        return true;
    }

    @Override
    public void refresh() {
        // The committee argument picks which wall's posts loadPosts fetches.
        viewModel.loadPosts(requireArguments().getBoolean("committee"));
    }

    @Override
    public void markPropertyChanged() {
    }

    @Override
    protected int getNavigationItemId() {
        return 0;
    }
}
