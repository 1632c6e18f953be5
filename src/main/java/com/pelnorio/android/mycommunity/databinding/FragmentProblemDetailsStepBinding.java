/*
 * Declares the problem-details step's binding: five public spinners the caller can fill directly,
 * plus a view model and a claim description. The concrete subclass stores both in the protected
 * fields and reads them during its binding pass. The constructor only records the views it is
 * handed, and the setters decide what a later rebind updates.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Spinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnorio.android.mycommunity.data.plazaBeans.ClaimDescription;
import com.pelnorio.android.mycommunity.insurance.viewModel.RaiseClaimWizardViewModel;

public abstract class FragmentProblemDetailsStepBinding extends ViewDataBinding {
    public final Spinner waterSourceSpinner;
    public final Spinner waterActionSpinner;
    public final Spinner glassTypeSpinner;
    public final Spinner holdingPersonsSpinner;
    public final Spinner incidentCategorySpinner;
    protected RaiseClaimWizardViewModel mViewModel;
    protected ClaimDescription mDescription;

    /**
     * Each spinner argument is kept as given; the subclass passes them from its mapped views
     * array, slots 1 to 5.
     */
    protected FragmentProblemDetailsStepBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Spinner waterSourceSpinner, Spinner waterActionSpinner, Spinner glassTypeSpinner, Spinner holdingPersonsSpinner, Spinner incidentCategorySpinner) {
        super(bindingComponent, root, localFieldCount);
        this.waterSourceSpinner = waterSourceSpinner;
        this.waterActionSpinner = waterActionSpinner;
        this.glassTypeSpinner = glassTypeSpinner;
        this.holdingPersonsSpinner = holdingPersonsSpinner;
        this.incidentCategorySpinner = incidentCategorySpinner;
    }

    public abstract void setViewModel(RaiseClaimWizardViewModel viewModel);

    public abstract void setDescription(ClaimDescription description);
}
