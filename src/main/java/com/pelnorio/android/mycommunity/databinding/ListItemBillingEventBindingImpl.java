/*
 * Binds a billing event row. Setting the event stores it, marks the single dirty flag and requests
 * a rebind. The rebind clears the flag, then writes two texts derived from the event's creation
 * time in milliseconds. The date view gets the year, and the second text view gets one formatted
 * line that joins the date, description, reference and amount.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.data.entity.BillingEvent;

/**
 * An event: its year (the header the adapter shows on a year's first row), date, description,
 * reference and amount.
 */
public class ListItemBillingEventBindingImpl extends ListItemBillingEventBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.billingEventList_dateTextView, 1);
        sViewsWithIds.put(R.id.billing_event_text, 2);
    }
    private final TextView textView;

    public ListItemBillingEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ListItemBillingEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // Looked up by id into slot 2; unlike the date view held by the base class, only this
        // subclass keeps a reference to it.
        textView = (TextView) bindings[2];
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
        if (BR.event == variableId) {
            // Routed through setEvent so that the generic variable path also triggers a rebind.
            setEvent((BillingEvent) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEvent(BillingEvent event) {
        this.mEvent = event;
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
        // With no event set, nothing is written to either view.
        if (mEvent == null) {
            return;
        }
        // One timestamp feeds both the year and the full date, so the header year and the row's
        // date agree.
        long time = mEvent.getCreationTime().getTimeInMillis();
        dateTextView.setText(DateUtils.getYear(time));
        // The string resource receives four arguments in this order: formatted date, description,
        // reference, amount.
        textView.setText(textView.getResources().getString(R.string.billing_event, DateUtils.formatDate(time),
                mEvent.getDescription(), mEvent.getReference(), mEvent.getAmount()));
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
