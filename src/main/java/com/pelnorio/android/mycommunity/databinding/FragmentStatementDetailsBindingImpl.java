/*
 * Writes a Statement's reference and body into two TextViews. setStatement stores the value and
 * calls invalidateAll, which resets the dirty bits to 0x1 and requests a rebind. executeBindings
 * clears the bits without reading them and, when a statement is set, writes both texts.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.Statement;

/**
 * A statement's reference and the text of its email.
 */
public class FragmentStatementDetailsBindingImpl extends FragmentStatementDetailsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.statement_reference, 1);
        sViewsWithIds.put(R.id.statement_body, 2);
    }
    /**
     * Kept here because the base class exposes no views.
     */
    private final TextView reference, body;

    public FragmentStatementDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root position plus the reference at 1 and the body at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentStatementDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        reference = (TextView) bindings[1];
        body = (TextView) bindings[2];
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
        // Only BR.statement is accepted; any other id returns false.
        if (BR.statement == variableId) {
            setStatement((Statement) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setStatement(Statement statement) {
        this.mStatement = statement;
        // Goes through invalidateAll instead of ORing a bit; with one variable the effect is the
        // same, but no property-change notice is sent.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are cleared without being read, so any pass rewrites both texts, whatever
        // requested it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A null statement leaves the earlier texts in place, so setStatement(null) after a
        // statement keeps its reference and body on screen.
        if (mStatement == null) {
            return;
        }
        reference.setText(mStatement.getReference());
        body.setText(mStatement.getBody());
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
