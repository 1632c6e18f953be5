/*
 * Shows the current user's profile from a UserProfileViewModel that onCreate obtains through the
 * application's factory. onViewCreated subscribes to two streams. Profile resources go through
 * showProfile, which toggles a tagged loading dialog, fills the data binding and pushes the avatar
 * and formatted name into the hosting UserProfileActivity. Navigation events are passed to
 * navigate. onResume starts a non-forced load each time the screen returns, and onPause releases
 * the legacy controller.
 */
package com.pelnorio.android.mycommunity.userProfile.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.pelnorio.android.mycommunity.MyCommunityApp;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.dialog.LoadingDialogFragment;
import com.pelnorio.android.mycommunity.core.framework.BaseFragment;
import com.pelnorio.android.mycommunity.core.framework.NavigationEvent;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.core.framework.SupervisingController;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.util.LegacyContract;
import com.pelnorio.android.mycommunity.core.util.UserNameUtil;
import com.pelnorio.android.mycommunity.data.entity.UserProfile;
import com.pelnorio.android.mycommunity.databinding.FragmentUserProfileBinding;
import com.pelnorio.android.mycommunity.userProfile.activity.UserProfileActivity;
import com.pelnorio.android.mycommunity.userProfile.viewModel.UserProfileViewModel;

public class UserProfileFragment extends BaseFragment {

    private UserProfileViewModel viewModel;

    @Override
    protected SupervisingController createSupervisingController() {
        return createController();
    }

    @Override
    protected ViewModel createViewModel() {
        return createLegacyViewModel();
    }

    public static UserProfileFragment newInstance() {
        return new UserProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment through the factory the app keys by "UserProfile", so the same
        // instance and its LiveData survive configuration changes.
        viewModel = ViewModelProviders.of(this, ((MyCommunityApp) requireActivity().getApplication())
                .getViewModelFactory("UserProfile")).get(UserProfileViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is at
        // least started; null resources are dropped.
        viewModel.getProfile().observe(this, new Observer<Resource<UserProfile>>() {
            @Override
            public void onChanged(Resource<UserProfile> resource) {
                onProfileChanged(resource);
            }

            public void onProfileChanged(Resource<UserProfile> resource) {
                if (resource != null) {
                    showProfile(resource);
                }
            }
        });

        viewModel.getNavigationEvents().observe(this, new Observer<NavigationEvent>() {
            @Override
            public void onChanged(NavigationEvent navigationEvent) {
                onNavigationEvent(navigationEvent);
            }

            public void onNavigationEvent(NavigationEvent event) {
                navigate(event.getAction(), event.getExtras(), event.getOptions());
            }
        });
    }

    /**
     * A loading resource shows the dialog and stops. Any other state first hides the dialog, then
     * either shows the error or binds the data. Example: a loading resource followed by a success
     * leaves no dialog and the profile bound.
     */
    private void showProfile(Resource<UserProfile> resource) {
        if (resource.isLoading()) {
            showLoading();
            return;
        }

        hideLoading();
        if (resource.isError()) {
            showError(resource.error);
        } else {
            UserProfile profile = resource.data;
            getBinding().setProfile(profile);
            // Forces the binding to apply the new profile now rather than on the next frame.
            getBinding().executePendingBindings();
            // A success with null data still sets null on the binding, but leaves the activity's
            // images and titles untouched.
            if (profile != null) {
                showAvatar(profile.getAvatarUrl());
                showUserName(profile.getFirstName(), profile.getLastName(), profile.getEmail());
            }
        }
    }

    protected LegacyContract.ViewModel createLegacyViewModel() {
        return new LegacyContract.ViewModel();
    }

    protected LegacyContract.Controller createController() {
        return new LegacyContract.Controller();
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding) {
        getBinding().setViewModel(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first; the view model decides whether the request is
        // forced.
        viewModel.loadProfile(false);
    }

    /**
     * Casts the base controller to the LegacyContract.Controller that createController built and
     * releases it on every pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((LegacyContract.Controller) controller).release();
    }

    private void showAvatar(String avatarUrl) {
        UserProfileActivity activity = (UserProfileActivity) requireActivity();
        if (activity != null) {
            // The same URL is passed for the avatar and the background.
            activity.loadImages(avatarUrl, avatarUrl);
        }
    }

    private void showUserName(String firstName, String lastName, String email) {
        UserProfileActivity activity = (UserProfileActivity) requireActivity();
        if (activity != null) {
            // The title is built by UserNameUtil from first name, last name and email; the second
            // title is set to null.
            activity.setTitles(UserNameUtil.formatUserName(activity, firstName, lastName, email), null);
        }
    }

    @Override
    public void showLoading() {
        // The "dialog_loading" tag keeps the dialog unique, so a second loading state while one is
        // showing adds nothing. No dialog is shown while the fragment is not resumed.
        LoadingDialogFragment dialogFragment = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("dialog_loading");
        if (dialogFragment == null && isResumed()) {
            LoadingDialogFragment.newInstance(getString(R.string.saving_settings)).show(getFragmentManager(), "dialog_loading");
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialogFragment dialogFragment = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("dialog_loading");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    public FragmentUserProfileBinding getBinding() {
        return (FragmentUserProfileBinding) binding;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_profile;
    }
}
