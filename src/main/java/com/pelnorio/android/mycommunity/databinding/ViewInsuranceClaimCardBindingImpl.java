/*
 * Fills a claim card from a claim and a limitDescription flag. The typed setters and setVariable
 * both store the value and invalidate, which sets the single dirty bit and schedules a rebind.
 * executeBindings then clears the bit, sets the description's line limit and, when a claim is
 * present, writes its reference number, status and description.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.insurance.widget.InsuranceClaimStatusView;

public class ViewInsuranceClaimCardBindingImpl extends ViewInsuranceClaimCardBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The three views take slots 1 to 3, hence the array size 4 passed to mapBindings in the
        // public constructor.
        sViewsWithIds.put(R.id.referenceNumber, 1);
        sViewsWithIds.put(R.id.status, 2);
        sViewsWithIds.put(R.id.description, 3);
    }
    private final TextView referenceNumber;
    private final InsuranceClaimStatusView status;
    private final TextView description;

    public ViewInsuranceClaimCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewInsuranceClaimCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.referenceNumber = (TextView) bindings[1];
        this.status = (InsuranceClaimStatusView) bindings[2];
        this.description = (TextView) bindings[3];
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
        // Delegates to the typed setters so both routes store and invalidate the same way; unknown
        // ids return false and schedule no rebind.
        if (BR.claim == variableId) {
            setClaim((InsuranceClaim) variable);
        } else if (BR.limitDescription == variableId) {
            setLimitDescription((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClaim(InsuranceClaim claim) {
        this.mClaim = claim;
        invalidateAll();
    }

    @Override
    public void setLimitDescription(Boolean limitDescription) {
        this.mLimitDescription = limitDescription;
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
        // Only an explicit FALSE lifts the limit: null and TRUE both cap the description at two
        // lines, so a card whose flag was never set shows two lines.
        description.setMaxLines(Boolean.FALSE.equals(mLimitDescription) ? Integer.MAX_VALUE : 2);
        // The line limit is applied even without a claim, while a null claim leaves the three text
        // values as they were.
        if (mClaim != null) {
            referenceNumber.setText(mClaim.getReferenceNumber());
            status.setStatus(mClaim.getStatus());
            description.setText(mClaim.getDescription());
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
