/*
 * Declares the sign-up community chooser's binding: a single public frame layout stored exactly as
 * passed to the constructor, and no bound variables or abstract setters.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSignUpChooseCommunityBinding extends ViewDataBinding {
    public final FrameLayout sceneContainer;

    protected FragmentSignUpChooseCommunityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            FrameLayout sceneContainer) {
        super(bindingComponent, root, localFieldCount);
        this.sceneContainer = sceneContainer;
    }
}
