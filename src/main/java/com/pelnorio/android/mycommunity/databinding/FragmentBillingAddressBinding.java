/*
 * Abstract binding for an address form: it exposes the country spinner and the street, city and
 * postal-code inputs, and declares setters for a view model, the edited BillingAddress, a resource
 * and two progress flags. The implementation reads these fields when it rebinds and when the user
 * types.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.billing.viewModel.BillingAddressViewModel;
import com.pelnorio.android.mycommunity.core.framework.Resource;
import com.pelnorio.android.mycommunity.data.entity.BillingAddress;

public abstract class FragmentBillingAddressBinding extends ViewDataBinding {
    public final Spinner countrySpinner;
    public final EditText streetEdit;
    public final EditText cityEdit;
    public final EditText postalCodeEdit;
    protected BillingAddressViewModel mViewModel;
    /**
     * The object the text watchers and the spinner listener write into; while it is null, user
     * edits are dropped.
     */
    protected BillingAddress mBillingAddress;
    protected Resource<?> mResource;
    /**
     * Combined with mSubmitting: the refresh indicator shows while either one is true.
     */
    protected boolean mFetching;
    protected boolean mSubmitting;

    protected FragmentBillingAddressBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Spinner countrySpinner, EditText streetEdit, EditText cityEdit, EditText postalCodeEdit) {
        super(bindingComponent, root, localFieldCount);
        this.countrySpinner = countrySpinner;
        this.streetEdit = streetEdit;
        this.cityEdit = cityEdit;
        this.postalCodeEdit = postalCodeEdit;
    }

    public abstract void setViewModel(BillingAddressViewModel viewModel);

    public abstract void setBillingAddress(BillingAddress billingAddress);

    public abstract void setResource(Resource<?> resource);

    public abstract void setFetching(boolean fetching);

    public abstract void setSubmitting(boolean submitting);
}
