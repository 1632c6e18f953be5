/*
 * Declares the repair-details step's binding: two public spinners, the damage size and incident
 * category, and a protected claim description that the concrete subclass stores and reads when it
 * fills the date fields.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Spinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;

public abstract class FragmentRepairDetailsStepBinding extends ViewDataBinding {
    public final Spinner damageSizeSpinner;
    public final Spinner incidentCategorySpinner;
    protected ClaimDescription mDescription;

    protected FragmentRepairDetailsStepBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Spinner damageSizeSpinner, Spinner incidentCategorySpinner) {
        super(bindingComponent, root, localFieldCount);
        this.damageSizeSpinner = damageSizeSpinner;
        this.incidentCategorySpinner = incidentCategorySpinner;
    }

    /**
     * Implementations flag the description dirty and schedule a rebind.
     */
    public abstract void setDescription(ClaimDescription description);
}
