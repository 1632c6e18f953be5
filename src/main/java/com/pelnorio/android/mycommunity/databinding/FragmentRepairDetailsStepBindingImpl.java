/*
 * Looks up the two spinners and the incident and completed date fields, then shows the
 * description's dates as formatted text. The description is the only bound variable. Its setter
 * ORs dirty bit 0x1 and requests a rebind, and executeBindings copies and clears the bit under the
 * lock before formatting. The spinners go to the base class and are not touched during binding.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.DateUtils;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;

/**
 * A needed repair's details: the dates show the answers.
 */
public class FragmentRepairDetailsStepBindingImpl extends FragmentRepairDetailsStepBinding {
    /**
     * Indices 1 to 4 must match the casts in the private constructor; the mapped array has 5
     * slots, and slot 0 is unread.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.damageSizeSpinner, 1);
        sViewsWithIds.put(R.id.incidentCategorySpinner, 2);
        sViewsWithIds.put(R.id.incidentDateText, 3);
        sViewsWithIds.put(R.id.completedDateText, 4);
    }

    private final TextView incidentDateText;
    private final TextView completedDateText;

    public FragmentRepairDetailsStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentRepairDetailsStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Spinner) bindings[1], (Spinner) bindings[2]);
        incidentDateText = (TextView) bindings[3];
        completedDateText = (TextView) bindings[4];
        setRootTag(root);
        // Leaves bit 0x1 set so the first pass runs, skipping its work while the description is
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the description id is accepted; other ids return false, and a value that is not a
        // ClaimDescription fails the cast.
        if (BR.description == variableId) {
            setDescription((ClaimDescription) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDescription(ClaimDescription description) {
        mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a description set mid-pass sets the
        // bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ClaimDescription description = mDescription;
        if ((dirtyFlags & 0x1L) != 0 && description != null) {
            // Each date is handled on its own: with a null incident date and a repair date set,
            // the first field is cleared and the second is formatted from its millis.
            incidentDateText.setText(description.getIncidentDate() == null ? null : DateUtils.formatDate(description.getIncidentDate().getTimeInMillis()));
            completedDateText.setText(description.getRepairDate() == null ? null : DateUtils.formatDate(description.getRepairDate().getTimeInMillis()));
        }
    }

    // 0x1: description
    private long mDirtyFlags = 0xffffffffffffffffL;
}
