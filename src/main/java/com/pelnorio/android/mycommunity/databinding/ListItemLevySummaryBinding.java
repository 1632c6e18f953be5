/*
 * Base type for a levy summary row. It exposes the currency text, the balance text and the pay
 * button as public final fields, and it keeps the bound BasicUnitDetails for the subclass's
 * setUnitDetails.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.BasicUnitDetails;

public abstract class ListItemLevySummaryBinding extends ViewDataBinding {
    public final TextView currencyText;
    public final TextView balanceText;
    /**
     * Typed as a Button, so callers can attach a click listener directly through this field.
     */
    public final Button payButton;
    protected BasicUnitDetails mUnitDetails;

    protected ListItemLevySummaryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView currencyText, TextView balanceText, Button payButton) {
        super(bindingComponent, root, localFieldCount);
        this.currencyText = currencyText;
        this.balanceText = balanceText;
        this.payButton = payButton;
    }

    public abstract void setUnitDetails(BasicUnitDetails unitDetails);
}
