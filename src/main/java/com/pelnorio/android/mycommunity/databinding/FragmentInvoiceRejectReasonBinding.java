/*
 * Base binding type for the invoice rejection form, holding the EditText where the reason is typed
 * and the reject Button; the subclass finds both views and passes them to the constructor.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentInvoiceRejectReasonBinding extends ViewDataBinding {
    public final EditText reasonInput;
    public final Button rejectButton;

    protected FragmentInvoiceRejectReasonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText reasonInput, Button rejectButton) {
        super(bindingComponent, root, localFieldCount);
        this.reasonInput = reasonInput;
        this.rejectButton = rejectButton;
    }
}
