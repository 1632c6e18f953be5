/*
 * Abstract binding for the user profile screen; it holds the profile and view model, and its
 * subclass stores each one through the matching setter and binds it to the views.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.UserProfile;
import com.pelnorio.android.mycommunity.userProfile.viewModel.UserProfileViewModel;

public abstract class FragmentUserProfileBinding extends ViewDataBinding {
    /**
     * Read by the subclass on each rebind; a null profile clears the name and e-mail texts.
     */
    protected UserProfile mProfile;
    /**
     * Its three actions become the click listeners of the screen's buttons once it is set.
     */
    protected UserProfileViewModel mViewModel;

    protected FragmentUserProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setProfile(UserProfile profile);

    public abstract void setViewModel(UserProfileViewModel viewModel);
}
