package com.pelnorio.android.mycommunity.signup.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.adapter.BaseBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.adapter.SimpleBindingRecyclerViewAdapter;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.core.widget.TextWatcherAdapter;
import com.pelnorio.android.mycommunity.databinding.FragmentSignUpChooseCommunityBinding;
import com.pelnorio.android.mycommunity.databinding.FragmentSignUpInitialSceneBinding;
import com.pelnorio.android.mycommunity.databinding.FragmentSignUpSearchSceneBinding;
import com.pelnorio.android.mycommunity.signup.payload.Community;
import com.pelnorio.android.mycommunity.signup.viewModel.ChooseCommunityViewModel;

import java.util.List;

/**
 * Allows the user to choose a community. If the current selected screen mode is
 * {@link ChooseCommunityViewModel.ScreenMode#INITIAL}, then we display the initial scene. When the
 * mode is {@link ChooseCommunityViewModel.ScreenMode#SEARCH}, the input is expanded and a list of
 * communities matching the query is displayed.
 */
public class ChooseCommunityFragment extends BaseFragment {

    private ChooseCommunityViewModel viewModel;
    private AutoTransition transition;
    private FragmentSignUpInitialSceneBinding initialSceneBinding;
    private FragmentSignUpSearchSceneBinding searchSceneBinding;
    private ChooseCommunityViewModel.ScreenMode screenMode = ChooseCommunityViewModel.ScreenMode.INITIAL;
    private Scene initialScene;
    private Scene searchScene;
    private SimpleBindingRecyclerViewAdapter<Community> communityAdapter;

    public ChooseCommunityFragment() {
    }

    public static ChooseCommunityFragment newInstance() {
        return new ChooseCommunityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_up_choose_community;
    }

    @Nullable
    protected LegacyContract.Controller createLegacyController() {
        return new LegacyContract.Controller();
    }

    @Nullable
    protected LegacyContract.ViewModel createLegacyViewModel() {
        return new LegacyContract.ViewModel();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyCommunityApp mainApplication = (MyCommunityApp) requireActivity().getApplication();
        // Scoped to this fragment, so the same view model instance comes back across configuration
        // changes. It is built by the app's "SignUp" factory.
        viewModel = ViewModelProviders.of(this, mainApplication.getViewModelFactory("SignUp"))
                .get(ChooseCommunityViewModel.class);

        // The scene transition we'll apply when we change the mode between INITIAL and SEARCH
        transition = new AutoTransition();
        transition.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        transition.setInterpolator(new AccelerateInterpolator());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View result = super.onCreateView(inflater, container, savedInstanceState);

        // Prepare the binding and the layout for the initial scene
        initialSceneBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_initial_scene, container, false);
        // Both scene bindings share the one view model, so state set while in either scene is seen
        // by both.
        initialSceneBinding.setViewModel(viewModel);

        // Prepare the binding and the layout for the search scene
        searchSceneBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_search_scene, container, false);
        searchSceneBinding.setViewModel(viewModel);

        // Each item in the RV will represent a community in the results list
        searchSceneBinding.communityList.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Each row binds its Community to the BR.community variable of the item layout.
        communityAdapter = new SimpleBindingRecyclerViewAdapter<>(BR.community, R.layout.list_item_community);
        communityAdapter.setOnItemClickListener(new BaseBindingRecyclerViewAdapter.OnItemClickListener<Community>() {
            @Override
            public void onItemClick(View view, Community item) {
                // Selecting also makes the view model switch back to INITIAL, which reaches the
                // screen mode observer set up in onViewCreated.
                viewModel.selectCommunity(item);
            }
        });

        searchSceneBinding.communityList.setAdapter(communityAdapter);

        // The minimum length is read from resources on every change. Shorter text, including an
        // emptied field, clears the results instead of searching.
        searchSceneBinding.searchInput.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // If the length of the query is at least R.integer.sign_up_minimum_query_length
                // then submit the query to the view model, that will search communities
                if (s != null && s.length() >= getResources().getInteger(R.integer.sign_up_minimum_query_length)) {
                    viewModel.submitQuery(s.toString());
                } else {
                    viewModel.clearSearchResults();
                }
            }
        });

        // Prepare the scene for showing the initial layout.
        initialScene = new Scene(getBinding().sceneContainer, initialSceneBinding.getRoot());
        // This uses the search input's context and window token, because the keyboard to close is
        // the one opened for that input.
        initialScene.setEnterAction(new Runnable() {
            @Override
            public void run() {

                // We hide the soft keyboard
                ((InputMethodManager) searchSceneBinding.searchInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(searchSceneBinding.searchInput.getWindowToken(), 0);
            }
        });

        // Prepare the scene for showing the search results layout.
        searchScene = new Scene(getBinding().sceneContainer, searchSceneBinding.getRoot());
        // Focus is requested before showSoftInput, because the keyboard is shown for the focused
        // search input.
        searchScene.setEnterAction(new Runnable() {
            @Override
            public void run() {

                // We focus the search input and show the soft keyboard
                searchSceneBinding.searchInput.requestFocus();
                ((InputMethodManager) searchSceneBinding.searchInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(searchSceneBinding.searchInput, 0);
            }
        });

        // We start with the initial scene
        TransitionManager.go(initialScene);

        return result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listen for search results
        viewModel.getCommunities().observe(this, new Observer<Resource<List<Community>>>() {
            @Override
            public void onChanged(Resource<List<Community>> listResource) {
                handleResource(listResource);
            }

            public void handleResource(Resource<List<Community>> listResource) {
                // A null resource is ignored, and the previous list and state stay in place.
                if (listResource != null) {
                    showCommunities(listResource);
                }
            }
        });

        // Listen for screen mode (INITIAL or SEARCH)
        viewModel.getScreenMode().observe(this, new Observer<ChooseCommunityViewModel.ScreenMode>() {
            @Override
            public void onChanged(ChooseCommunityViewModel.ScreenMode screenMode) {
                handleMode(screenMode);
            }

            public void handleMode(ChooseCommunityViewModel.ScreenMode screenMode) {
                // The mode has no value until openSearch or selectCommunity runs, so no transition
                // happens before then. The initial scene shown in onCreateView stays up.
                if (screenMode != null) {
                    setScreenMode(screenMode);
                }
            }
        });

        // Listen for selected communities
        viewModel.getSelectedCommunity().observe(this, new Observer<Community>() {
            @Override
            public void onChanged(Community community) {
                handleCommunity(community);
            }

            public void handleCommunity(Community community) {

                // A null community is ignored, and the input keeps its current text.
                if (community != null) {

                    // We put the selected community name into the input that is displayed in the
                    // INITIAL scene
                    initialSceneBinding.communityInput.setText(community.getName());
                }
            }
        });
    }

    /**
     * Pass the given communities list as the result of the search operation, to the binding.
     *
     * @param listResource The resource that hopefully hold a valid list of communities
     */
    private void showCommunities(Resource<List<Community>> listResource) {
        // The resource goes to the binding even on error, so the search layout reflects loading,
        // error and success alike.
        searchSceneBinding.setResource(listResource);
        searchSceneBinding.executePendingBindings();

        // On error the adapter keeps its previous items; only the message is shown.
        if (listResource.isError()) {
            showError(listResource.error);
        } else {
            // data can be null, for example after clearSearchResults sends a success with no data.
            communityAdapter.setItems(listResource.data);
        }
    }

    /**
     * Update the screen mode to INITIAL or SEARCH depending on the current internal state
     *
     * @param newScreenMode Can be INITIAL or SEARCH
     */
    private void setScreenMode(ChooseCommunityViewModel.ScreenMode newScreenMode) {
        // Assign before updateTransition, which reads the field and not the parameter.
        // handleBackPressed also relies on this field.
        this.screenMode = newScreenMode;

        updateTransition();
    }

    private void updateTransition() {

        // Any mode other than SEARCH shows the initial scene.
        Scene scene = (screenMode == ChooseCommunityViewModel.ScreenMode.SEARCH) ? searchScene : initialScene;

        // Mode changes animate with the shared transition, while the first show in onCreateView
        // does not.
        TransitionManager.go(scene, transition);
    }

    /**
     * Check if we need to handle the current back press for the current screen
     * mode. If the current screen is in SEARCH mode, we show the INITIAL scene
     *
     * @return True if we handled the back press, false otherwise
     */
    public boolean handleBackPressed() {
        // If we are on the search screen
        if (screenMode == ChooseCommunityViewModel.ScreenMode.SEARCH) {
            // Switch to the initial screen, in the view model too, so a recreation keeps it
            viewModel.closeSearch();

            return true;
        }
        // In INITIAL the back press is not consumed and is left to the caller.
        return false;
    }

    /**
     * @return The binding that is attached to the whole fragment layout, might be null
     */
    @Nullable
    private FragmentSignUpChooseCommunityBinding getBinding() {
        return (FragmentSignUpChooseCommunityBinding) binding;
    }

    @Override
    protected SupervisingController createSupervisingController() {
        return createLegacyController();
    }

    @Override
    protected ViewModel createViewModel() {
        return createLegacyViewModel();
    }
}
