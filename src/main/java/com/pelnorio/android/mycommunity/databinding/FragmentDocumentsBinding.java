/*
 * Abstract binding exposing the documents recycler view and holding a Resource of any type in a
 * protected field, which the subclass sets through setResource and reads when it binds the refresh
 * state.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnorio.android.mycommunity.core.framework.Resource;

public abstract class FragmentDocumentsBinding extends ViewDataBinding {
    public final RecyclerView documentsRecycler;
    protected Resource<?> mResource;

    protected FragmentDocumentsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView documentsRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.documentsRecycler = documentsRecycler;
    }

    public abstract void setResource(Resource<?> resource);
}
