/*
 * Abstract binding exposing a card text view and a delete button as final fields; the subclass
 * finds both views and passes them in with the component, root and local field count.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreditCardDetailsBinding extends ViewDataBinding {
    public final TextView cardText;
    public final Button deleteButton;

    protected FragmentCreditCardDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView cardText, Button deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.cardText = cardText;
        this.deleteButton = deleteButton;
    }
}
