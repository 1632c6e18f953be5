/*
 * Base binding type for the manager details screen, exposing three TextViews for name, email and
 * phone; the subclass finds them and passes them to the constructor in that order, and no variable
 * is declared.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentManagerDetailsBinding extends ViewDataBinding {
    public final TextView managerName;
    public final TextView managerEmail;
    public final TextView managerPhone;

    protected FragmentManagerDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView managerName, TextView managerEmail, TextView managerPhone) {
        super(bindingComponent, root, localFieldCount);
        this.managerName = managerName;
        this.managerEmail = managerEmail;
        this.managerPhone = managerPhone;
    }
}
