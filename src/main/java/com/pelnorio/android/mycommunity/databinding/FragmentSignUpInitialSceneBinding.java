package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSignUpInitialSceneBinding extends ViewDataBinding {
    public final EditText communityInput;

    protected FragmentSignUpInitialSceneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText communityInput) {
        super(bindingComponent, root, localFieldCount);
        this.communityInput = communityInput;
    }
}
