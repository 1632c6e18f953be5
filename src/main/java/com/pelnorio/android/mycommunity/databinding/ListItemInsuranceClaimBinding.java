/*
 * Base type for the insurance claim row binding; it keeps the bound InsuranceClaim in mClaim and
 * leaves setClaim to the subclass, which stores the claim and triggers the rebind.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.insurance.widget.InsuranceClaimCardView;

public abstract class ListItemInsuranceClaimBinding extends ViewDataBinding {
    protected InsuranceClaim mClaim;

    protected ListItemInsuranceClaimBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClaim(InsuranceClaim claim);
}
