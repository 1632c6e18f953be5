/*
 * Declares what the sign-up first scene binding exposes: the community EditText found in the
 * layout and the ChooseCommunityViewModel that the subclass stores through setViewModel and reads
 * when its bindings run.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.signup.viewModel.ChooseCommunityViewModel;

public abstract class FragmentSignUpInitialSceneBinding extends ViewDataBinding {
    public final EditText communityInput;

    /**
     * Written by the subclass's setViewModel and read when its bindings execute; null until a
     * model is set.
     */
    protected ChooseCommunityViewModel mViewModel;

    protected FragmentSignUpInitialSceneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText communityInput) {
        super(bindingComponent, root, localFieldCount);
        this.communityInput = communityInput;
    }

    public abstract void setViewModel(ChooseCommunityViewModel viewModel);
}
