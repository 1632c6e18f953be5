/*
 * Passes an InsuranceClaim to the claim card on the details screen. setClaim and setResource store
 * their value and call invalidateAll, which sets the single dirty bit and schedules a pass;
 * executeBindings clears the flags and hands the current claim to the card. The card is held in a
 * private field here rather than in the base class, so only this binding reaches it.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.pelnorio.android.mycommunity.BR;
import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.insurance.widget.InsuranceClaimCardView;

public class FragmentInsuranceClaimDetailsBindingImpl extends FragmentInsuranceClaimDetailsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.claimHeader, 1);
        // claimCard takes slot 2 and is read into the private field after the base constructor has
        // taken claimHeader from slot 1.
        sViewsWithIds.put(R.id.claimCard, 2);
    }
    private final InsuranceClaimCardView claimCard;

    public FragmentInsuranceClaimDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentInsuranceClaimDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
        this.claimCard = (InsuranceClaimCardView) bindings[2];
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
        if (BR.claim == variableId) {
            setClaim((InsuranceClaim) variable);
        } else if (BR.resource == variableId) {
            setResource((Resource) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClaim(InsuranceClaim claim) {
        this.mClaim = claim;
        // A new claim makes the next pass call setClaim on the card again, whether or not the
        // claim differs from the last one.
        invalidateAll();
    }

    @Override
    public void setResource(Resource resource) {
        this.mResource = resource;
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
        // Runs on every pass, including passes caused only by setResource, and passes mClaim even
        // when it is null.
        claimCard.setClaim(mClaim);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
