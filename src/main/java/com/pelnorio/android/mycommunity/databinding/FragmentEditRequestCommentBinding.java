/*
 * Abstract binding exposing a description edit text and declaring a setter for an
 * edit-request-comment view model, which the subclass keeps in its own field to receive typed
 * text.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.managerConnect.viewModel.EditRequestCommentViewModel;

public abstract class FragmentEditRequestCommentBinding extends ViewDataBinding {
    public final EditText descriptionEdit;

    protected FragmentEditRequestCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText descriptionEdit) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionEdit = descriptionEdit;
    }

    public abstract void setViewModel(EditRequestCommentViewModel viewModel);
}
