package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInsuranceClaimDetailsBinding extends ViewDataBinding {
    public final LinearLayout claimHeader;

    protected FragmentInsuranceClaimDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout claimHeader) {
        super(bindingComponent, root, localFieldCount);
        this.claimHeader = claimHeader;
    }
}
