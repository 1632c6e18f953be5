package com.pelnorio.android.mycommunity.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSignUpSearchSceneBinding extends ViewDataBinding {
    public final EditText searchInput;
    public final RecyclerView communityList;

    protected FragmentSignUpSearchSceneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            EditText searchInput, RecyclerView communityList) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.communityList = communityList;
    }
}
