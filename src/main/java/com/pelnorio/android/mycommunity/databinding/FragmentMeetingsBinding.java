/*
 * Base binding type for the meetings screen, holding a RecyclerView and a TextView for the empty
 * state; the subclass passes both to the constructor, and no variable is declared.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMeetingsBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    protected FragmentMeetingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView recyclerView, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
