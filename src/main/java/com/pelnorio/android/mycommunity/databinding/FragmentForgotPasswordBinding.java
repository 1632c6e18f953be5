/*
 * Declares the forgot-password screen binding: seven form widgets, among them the e-mail input and
 * the reset, back and close buttons, which the subclass supplies through the constructor, and the
 * view model that the subclass stores when setViewModel is called. The binding itself only
 * attaches the e-mail text listener, so code that wants the buttons to react goes through these
 * final fields.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.pelnorio.android.mycommunity.auth.viewModel.ForgotPasswordViewModel;

public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
    public final LinearLayout formFieldsLayout;
    public final TextInputLayout emailLayout;
    public final EditText emailInput;
    public final Button resetButton;
    public final Button backButton;
    public final LinearLayout requestLayout;
    public final Button closeButton;
    protected ForgotPasswordViewModel mViewModel;

    protected FragmentForgotPasswordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout formFieldsLayout, TextInputLayout emailLayout, EditText emailInput,
            Button resetButton, Button backButton, LinearLayout requestLayout, Button closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.formFieldsLayout = formFieldsLayout;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.resetButton = resetButton;
        this.backButton = backButton;
        this.requestLayout = requestLayout;
        this.closeButton = closeButton;
    }

    /**
     * The subclass stores the model and schedules a rebind that attaches the e-mail text listener.
     */
    public abstract void setViewModel(ForgotPasswordViewModel viewModel);
}
