/*
 * Abstract binding for a password change form: it exposes three password input layouts, the
 * secret-question block (container, spinner, answer layout and input) and the submit button. It
 * also holds the ChangePasswordViewModel that the implementation wires the inputs to. The view
 * model is the only bindable variable, and the binding sets no listener on the button.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnorio.android.mycommunity.auth.viewModel.ChangePasswordViewModel;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
    /**
     * The password fields are reached through their TextInputLayouts; the implementation attaches
     * to each layout's inner EditText.
     */
    public final TextInputLayout currentPasswordLayout;
    public final TextInputLayout newPasswordLayout;
    public final TextInputLayout confirmPasswordLayout;
    public final LinearLayout secretQuestionContainer;
    public final Spinner secretQuestionSpinner;
    public final TextInputLayout answerLayout;
    /**
     * The answer field is exposed both as its layout and as this EditText, and the EditText is
     * what receives the text callback.
     */
    public final EditText answerInput;
    public final Button changePasswordButton;
    protected ChangePasswordViewModel mViewModel;

    protected FragmentChangePasswordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextInputLayout currentPasswordLayout, TextInputLayout newPasswordLayout,
            TextInputLayout confirmPasswordLayout, LinearLayout secretQuestionContainer,
            Spinner secretQuestionSpinner, TextInputLayout answerLayout, EditText answerInput,
            Button changePasswordButton) {
        super(bindingComponent, root, localFieldCount);
        this.currentPasswordLayout = currentPasswordLayout;
        this.newPasswordLayout = newPasswordLayout;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.secretQuestionContainer = secretQuestionContainer;
        this.secretQuestionSpinner = secretQuestionSpinner;
        this.answerLayout = answerLayout;
        this.answerInput = answerInput;
        this.changePasswordButton = changePasswordButton;
    }

    public abstract void setViewModel(ChangePasswordViewModel viewModel);
}
