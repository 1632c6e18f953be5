/*
 * Binds a booking and its row view model to an accommodation list row. Setting either variable
 * through setVariable marks the row dirty and requests a rebind. executeBindings then writes the
 * status, dates, text appearances, enabled states and action label in a single pass. Instead of
 * per-variable bits it tracks one unsynchronized boolean, so every change rebinds the whole row.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingComponent;

import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.dashboard.adapter.BookingDetailsListAdapter;
import com.pelnorio.android.mycommunity.data.entity.BookingDetails;

/**
 * A stay (76) with its view model (91): the status, the check-in and check-out dates (chosen
 * while the stay can be booked), the next action, and the row itself cancels a booked stay.
 */
public class ListItemAccommodationBindingImpl extends ListItemAccommodationBinding {
    /**
     * Slots 1 to 4 fill the base class's public views; slot 5 is the status text, which stays
     * private here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.itemLayout, 1);
        sViewsWithIds.put(R.id.primaryButton, 2);
        sViewsWithIds.put(R.id.secondaryButton, 3);
        sViewsWithIds.put(R.id.actionButton, 4);
        sViewsWithIds.put(R.id.status, 5);
    }
    private final TextView status;
    private BookingDetails booking;
    private BookingDetailsListAdapter.BookingDetailsViewModel viewModel;
    /**
     * True from any change until the next executeBindings; a plain field with no lock, unlike the
     * bit flags used by the other rows.
     */
    private boolean dirty;

    public ListItemAccommodationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the five mapped views plus slot 0, which this table does not fill.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ListItemAccommodationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]);
        status = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 76 carries the booking and is compared as a literal; BR.viewModel carries
        // the view model.
        if (76 == variableId) {
            booking = (BookingDetails) variable;
        } else if (BR.viewModel == variableId) {
            viewModel = (BookingDetailsListAdapter.BookingDetailsViewModel) variable;
        } else {
            // An unknown id is refused without a rebind.
            return false;
        }
        // Either variable triggers a full rebind, since there is only one dirty flag.
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a change made during this pass schedules another rebind.
        dirty = false;
        // Until both the booking and its view model are set, the row keeps what it last showed;
        // with only one of them set, nothing is written.
        if (booking == null || viewModel == null) {
            return;
        }
        status.setText(viewModel.getStatusTextResId());
        // Each date is formatted from the epoch milliseconds of the check-in or check-out
        // calendar.
        primaryButton.setText(DateUtils.formatDate(booking.getCheckInAt().getTimeInMillis()));
        secondaryButton.setText(DateUtils.formatDate(booking.getCheckOutAt().getTimeInMillis()));
        // Style resource ids come from the view model, so each button's look follows the booking's
        // state.
        TextViewCompat.setTextAppearance(primaryButton, viewModel.getPrimaryButtonTextResId());
        TextViewCompat.setTextAppearance(secondaryButton, viewModel.getSecondaryButtonTextResId());
        // Both date buttons share the one enabled state that canBook returns.
        primaryButton.setEnabled(viewModel.canBook());
        secondaryButton.setEnabled(viewModel.canBook());
        // The row's enabled state comes from canShowCheckIn, independent of the date buttons.
        itemLayout.setEnabled(viewModel.canShowCheckIn());
        actionButton.setText(viewModel.getActionTextResId());
        // Label and enabled state are set separately, so the action button can show a label while
        // disabled.
        actionButton.setEnabled(viewModel.isActionable());
    }
}
