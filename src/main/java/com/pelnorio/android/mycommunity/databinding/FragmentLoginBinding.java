/*
 * Base binding type for the sign-in screen. It exposes eleven views, from the content layout and
 * the username and password inputs to the fingerprint views, status text, progress bar and splash
 * image. It also keeps the LoginViewModel that the subclass wires to the text fields, and leaves
 * setViewModel abstract so the subclass can mark the binding dirty and schedule a rebind.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnorio.android.mycommunity.auth.viewModel.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final TextInputLayout usernameInputLayout;
    public final TextInputLayout passwordInputLayout;
    public final EditText passwordEditText;
    public final Button loginButton;
    public final Button forgotPasswordButton;
    public final ImageView fingerprintIcon;
    public final TextView fingerprintStatus;
    /** The username field, filled in with the last user. */
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final ImageView splashImage;
    /**
     * Written by the subclass in setVariable, with no getter declared here; while it is null the
     * text fields get no listeners.
     */
    protected LoginViewModel mViewModel;

    /**
     * Argument order must match the subclass's slots 1 to 11; swapping two views of the same type,
     * such as the two buttons, would compile but bind the wrong ones.
     */
    protected FragmentLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout contentLayout, TextInputLayout usernameInputLayout,
            TextInputLayout passwordInputLayout, EditText passwordEditText, Button loginButton,
            Button forgotPasswordButton, ImageView fingerprintIcon, TextView fingerprintStatus,
            TextView statusText, ProgressBar progressBar, ImageView splashImage) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.usernameInputLayout = usernameInputLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordEditText = passwordEditText;
        this.loginButton = loginButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.fingerprintIcon = fingerprintIcon;
        this.fingerprintStatus = fingerprintStatus;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.splashImage = splashImage;
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
