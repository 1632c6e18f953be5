/*
 * Abstract binding exposing a title input and a text input as final fields, which the subclass
 * constructor sets once from views it has already found.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreateDiscussionBinding extends ViewDataBinding {
    public final EditText titleInput;
    public final EditText textInput;

    protected FragmentCreateDiscussionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText titleInput, EditText textInput) {
        super(bindingComponent, root, localFieldCount);
        this.titleInput = titleInput;
        this.textInput = textInput;
    }
}
