package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSecureCodeBinding extends ViewDataBinding {
    public final TextView messageText;
    public final LinearLayout pinContainer;
    public final Button exitButton;

    protected FragmentSecureCodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView messageText, LinearLayout pinContainer, Button exitButton) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.pinContainer = pinContainer;
        this.exitButton = exitButton;
    }
}
