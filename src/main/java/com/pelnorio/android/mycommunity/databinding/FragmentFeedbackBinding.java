/*
 * Abstract binding exposing the layout of the feedback body field and holding the send-feedback
 * view model in a protected field, which the subclass fills through setViewModel and reads when
 * binding.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.pelnorio.android.mycommunity.feedback.viewModel.SendFeedbackViewModel;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    public final TextInputLayout bodyLayout;
    protected SendFeedbackViewModel mViewModel;

    protected FragmentFeedbackBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextInputLayout bodyLayout) {
        super(bindingComponent, root, localFieldCount);
        this.bodyLayout = bodyLayout;
    }

    public abstract void setViewModel(SendFeedbackViewModel viewModel);
}
