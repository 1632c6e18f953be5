/*
 * Declares the claim-details screen binding: the claim header layout supplied by the subclass, and
 * two variables, the claim shown and a Resource. Both are set through abstract setters;
 * getResource returns whatever was last set, or null before any call.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.insurance.widget.InsuranceClaimCardView;

public abstract class FragmentInsuranceClaimDetailsBinding extends ViewDataBinding {
    public final LinearLayout claimHeader;
    protected InsuranceClaim mClaim;
    protected Resource mResource;

    protected FragmentInsuranceClaimDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout claimHeader) {
        super(bindingComponent, root, localFieldCount);
        this.claimHeader = claimHeader;
    }

    public abstract void setClaim(InsuranceClaim claim);

    public abstract void setResource(Resource resource);

    public Resource getResource() {
        return mResource;
    }
}
