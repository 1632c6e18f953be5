/*
 * Declares the request row's binding: five abstract setters for the request, the editable and
 * compact switches, and the two click handlers. It has no views or fields of its own, so every
 * value reaches an implementation only through these setters or setVariable.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Request;
import com.pelnorio.android.mycommunity.managerConnect.adapter.RequestsAdapter;
import com.pelnorio.android.mycommunity.managerConnect.widget.RequestCardView;

public abstract class ListItemRequestBinding extends ViewDataBinding {
    protected ListItemRequestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setRequest(Request request);

    public abstract void setEditable(boolean editable);

    public abstract void setCompact(boolean compact);

    public abstract void setActionClickHandler(RequestCardView.ActionClickHandler actionClickHandler);

    public abstract void setClickHandler(RequestsAdapter.ItemClickHandler clickHandler);
}
