/*
 * Base binding type for the post details screen, holding a RecyclerView, an EditText for a new
 * comment and a send Button; the subclass constructor hands all three in, in that order.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPostDetailsBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final EditText commentEdit;
    public final Button sendButton;

    protected FragmentPostDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView,
            EditText commentEdit,
            Button sendButton) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.commentEdit = commentEdit;
        this.sendButton = sendButton;
    }
}
