/*
 * Abstract binding for an accommodation list row that exposes its layout and three buttons as
 * public final fields. Row code can reach these views directly while the subclass binds the data
 * to them.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemAccommodationBinding extends ViewDataBinding {
    /**
     * Each is set once by the constructor from the views the subclass maps, and is never
     * reassigned.
     */
    public final LinearLayout itemLayout;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button actionButton;

    protected ListItemAccommodationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout itemLayout, Button primaryButton, Button secondaryButton, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.actionButton = actionButton;
    }
}
