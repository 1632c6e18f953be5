/*
 * Binds a Statement into one TextView through the billing_statement string, filled with its
 * reference, description and amount. A call to setStatement or setVariable stores the statement
 * and calls invalidateAll, which sets bit 0x1 under the lock and requests a rebind.
 * executeBindings then clears the bits and rewrites the text.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Statement;

/**
 * A statement row: reference, period and amount.
 */
public class ListItemStatementBindingImpl extends ListItemStatementBinding {
    private final TextView textView;

    public ListItemStatementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for a one-slot array with no id map; slot 0 becomes the row's TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ListItemStatementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        textView = (TextView) bindings[0];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.statement == variableId) {
            setStatement((Statement) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setStatement(Statement statement) {
        this.mStatement = statement;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the statement is read, so a setter that runs during binding
        // marks the row dirty again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no statement, the text keeps whatever was last bound.
        if (mStatement == null) {
            return;
        }
        textView.setText(textView.getResources().getString(R.string.billing_statement, mStatement.getReference(),
                mStatement.getDescription(), mStatement.getAmount()));
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
