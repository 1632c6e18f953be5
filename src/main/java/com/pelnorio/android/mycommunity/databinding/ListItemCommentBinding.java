/*
 * Declares the binding for a comment row, with setters for the comment and for expanded and
 * enabled states. It exposes no views, so subclasses keep their own references.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Comment;

public abstract class ListItemCommentBinding extends ViewDataBinding {
    protected ListItemCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setComment(Comment comment);

    public abstract void setExpanded(boolean expanded);

    public abstract void setEnabled(boolean enabled);
}
