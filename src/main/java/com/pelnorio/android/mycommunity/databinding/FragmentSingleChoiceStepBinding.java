/*
 * Holds the title TextView and option RecyclerView of a single-choice step layout so code using
 * the binding can fill them directly; no variables are declared.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSingleChoiceStepBinding extends ViewDataBinding {
    public final TextView title;
    public final RecyclerView optionList;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0, as it observes no
     * fields.
     */
    protected FragmentSingleChoiceStepBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView title, RecyclerView optionList) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.optionList = optionList;
    }
}
