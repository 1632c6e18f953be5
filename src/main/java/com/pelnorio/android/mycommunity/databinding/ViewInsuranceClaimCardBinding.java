/*
 * Abstract binding for a card with two variables, a claim and a limitDescription flag, kept in
 * protected fields; the subclass's setters must store each value and trigger a rebind, and no
 * views are exposed.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnorio.android.mycommunity.data.entity.InsuranceClaim;
import com.pelnorio.android.mycommunity.insurance.widget.InsuranceClaimStatusView;

public abstract class ViewInsuranceClaimCardBinding extends ViewDataBinding {
    protected InsuranceClaim mClaim;
    protected Boolean mLimitDescription;

    protected ViewInsuranceClaimCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClaim(InsuranceClaim claim);

    public abstract void setLimitDescription(Boolean limitDescription);
}
