/*
 * Declares the claim-option row's binding, which holds the option and its selected state in
 * protected fields written by the two abstract setters.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnorio.android.mycommunity.data.plazaBeans.RaiseClaimOption;

public abstract class ListItemRaiseClaimOptionBinding extends ViewDataBinding {
    protected RaiseClaimOption mOption;
    /**
     * A Boolean rather than a boolean, so it can be null until it is set.
     */
    protected Boolean mSelected;

    protected ListItemRaiseClaimOptionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setOption(RaiseClaimOption option);

    public abstract void setSelected(Boolean selected);
}
