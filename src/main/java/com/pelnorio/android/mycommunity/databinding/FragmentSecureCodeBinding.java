/*
 * Declares the secure-code screen's binding: the message text, PIN container, exit button and PIN
 * dots view as public final views, plus a protected view model field that the concrete subclass's
 * setter fills.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.omadahealth.lollipin.lib.views.PinCodeRoundView;
import com.pelnorio.android.mycommunity.auth.viewModel.SecureCodeViewModel;

public abstract class FragmentSecureCodeBinding extends ViewDataBinding {
    public final TextView messageText;
    public final LinearLayout pinContainer;
    public final Button exitButton;
    public final PinCodeRoundView pinView;
    protected SecureCodeViewModel mViewModel;

    /**
     * Each view is stored as passed, in the order the subclass casts them from slots 1 to 4.
     */
    protected FragmentSecureCodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView messageText, LinearLayout pinContainer, Button exitButton, PinCodeRoundView pinView) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.pinContainer = pinContainer;
        this.exitButton = exitButton;
        this.pinView = pinView;
    }

    /**
     * Implementations keep the view model in the protected field.
     */
    public abstract void setViewModel(SecureCodeViewModel viewModel);
}
