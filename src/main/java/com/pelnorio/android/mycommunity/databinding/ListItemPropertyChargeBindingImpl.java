/*
 * Binds a Charge into a row of four TextViews and a button, with an expanded switch deciding which
 * extra parts show. Both setters store their value and call invalidateAll, which sets one dirty
 * bit and requests a rebind. executeBindings clears the bit and rewrites every view from the
 * current charge and expanded state. The funds line appears only when the row is expanded, and the
 * document button only when it is expanded and the charge has a URL.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.data.entity.Charge;

/**
 * A charge: its date, description and running balance; expanded, its two funds and, when it has a
 * document, the download button.
 */
public class ListItemPropertyChargeBindingImpl extends ListItemPropertyChargeBinding {
    /**
     * Maps each view id to its bindings-array slot. Slot 5, the document button, goes to the
     * superclass as chargeDocument, and slots 1 to 4 fill the private text fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.charge_date, 1);
        sViewsWithIds.put(R.id.charge_description, 2);
        sViewsWithIds.put(R.id.charge_balance, 3);
        sViewsWithIds.put(R.id.charge_funds, 4);
        sViewsWithIds.put(R.id.charge_document, 5);
    }
    private final TextView date, description, balance, funds;

    public ListItemPropertyChargeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ListItemPropertyChargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[5]);
        date = (TextView) bindings[1];
        description = (TextView) bindings[2];
        balance = (TextView) bindings[3];
        funds = (TextView) bindings[4];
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
        if (BR.charge == variableId) {
            setCharge((Charge) variable);
            return true;
        }
        if (BR.expanded == variableId) {
            // The Boolean is unboxed into setExpanded's boolean parameter.
            setExpanded((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCharge(Charge charge) {
        this.mCharge = charge;
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no charge nothing is written, so text and visibility stay as they were last bound.
        if (mCharge == null) {
            return;
        }
        date.setText(DateUtils.formatDate(mCharge.getOrderedDate()));
        description.setText(mCharge.getTransactionDescription());
        balance.setText(mCharge.getTransactionRunningBalance());
        // The funds text is filled whether or not the row is expanded; only its visibility depends
        // on mExpanded.
        funds.setText(funds.getResources().getString(R.string.charge_funds, mCharge.getAdministrativeFund(), mCharge.getSinkingFund()));
        funds.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
        // For example, expanded with a null URL gives GONE, and collapsed with a URL also gives
        // GONE; only expanded with a URL shows the button.
        chargeDocument.setVisibility(mExpanded && mCharge.getUrl() != null ? View.VISIBLE : View.GONE);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
