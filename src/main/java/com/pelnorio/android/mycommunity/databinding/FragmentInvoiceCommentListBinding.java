/*
 * Base binding type for the invoice comment screen, holding a ListView for comments, an EditText
 * for new input and a send Button; the subclass locates these views and passes them to the
 * constructor in that order.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInvoiceCommentListBinding extends ViewDataBinding {
    public final ListView commentList;
    public final EditText commentInput;
    public final Button sendButton;

    protected FragmentInvoiceCommentListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ListView commentList, EditText commentInput, Button sendButton) {
        super(bindingComponent, root, localFieldCount);
        this.commentList = commentList;
        this.commentInput = commentInput;
        this.sendButton = sendButton;
    }
}
