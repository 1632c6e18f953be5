/*
 * Holds the Statement that a statement-details layout shows; the subclass implements setStatement
 * and writes the statement's reference and body.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Statement;

public abstract class FragmentStatementDetailsBinding extends ViewDataBinding {
    /**
     * Null until setStatement is called; read on each binding pass.
     */
    protected Statement mStatement;

    protected FragmentStatementDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setStatement(Statement statement);
}
