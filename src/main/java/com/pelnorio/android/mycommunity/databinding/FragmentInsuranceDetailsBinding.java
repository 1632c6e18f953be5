/*
 * Declares the insurance details screen binding: the claims button supplied by the subclass, and
 * the Insurance whose values the subclass writes into its own text views. setInsurance stores the
 * value and schedules a rebind.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnorio.android.mycommunity.data.entity.Insurance;

public abstract class FragmentInsuranceDetailsBinding extends ViewDataBinding {
    public final Button claimsButton;
    protected Insurance mInsurance;

    protected FragmentInsuranceDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button claimsButton) {
        super(bindingComponent, root, localFieldCount);
        this.claimsButton = claimsButton;
    }

    public abstract void setInsurance(Insurance insurance);
}
