/*
 * Abstract binding exposing one comment edit text as a final field, which the subclass constructor
 * sets alongside the component, root and local field count.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEditPostCommentBinding extends ViewDataBinding {
    public final EditText commentEdit;

    protected FragmentEditPostCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText commentEdit) {
        super(bindingComponent, root, localFieldCount);
        this.commentEdit = commentEdit;
    }
}
