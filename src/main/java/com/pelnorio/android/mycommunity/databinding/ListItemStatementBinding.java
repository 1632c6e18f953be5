/*
 * Declares the statement row's binding: the statement in a protected field, written by the one
 * abstract setter.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Statement;

public abstract class ListItemStatementBinding extends ViewDataBinding {
    /**
     * Null until setStatement is called.
     */
    protected Statement mStatement;

    protected ListItemStatementBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setStatement(Statement statement);
}
