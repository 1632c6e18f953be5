/*
 * Abstract binding for a request form: three spinners, a description edit text and the binding of
 * an included attachments panel, all stored as final fields by the constructor.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreateRequestBinding extends ViewDataBinding {
    public final Spinner typeSpinner;
    public final Spinner subTypeSpinner;
    public final Spinner locationSpinner;
    public final EditText descriptionEdit;
    /**
     * The included layout is exposed as its own binding, so callers reach its views through it,
     * and the subclass forwards invalidation and pending checks to it.
     */
    public final PanelAttachmentsBinding thumbnailsLayout;

    protected FragmentCreateRequestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Spinner typeSpinner, Spinner subTypeSpinner, Spinner locationSpinner, EditText descriptionEdit,
            PanelAttachmentsBinding thumbnailsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.typeSpinner = typeSpinner;
        this.subTypeSpinner = subTypeSpinner;
        this.locationSpinner = locationSpinner;
        this.descriptionEdit = descriptionEdit;
        this.thumbnailsLayout = thumbnailsLayout;
    }
}
