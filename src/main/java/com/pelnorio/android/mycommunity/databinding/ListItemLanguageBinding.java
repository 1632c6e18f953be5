/*
 * Base type for a language row binding: it holds the bound Language and a selected flag, and
 * leaves both setters to the subclass.
 */
package com.pelnorio.android.mycommunity.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnorio.android.mycommunity.data.entity.Language;

public abstract class ListItemLanguageBinding extends ViewDataBinding {
    protected Language mLanguage;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    protected Boolean mSelected;

    protected ListItemLanguageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setLanguage(Language language);

    public abstract void setSelected(Boolean selected);
}
