/*
 * The two hooks the base binding adapter calls to build rows ignore viewType: every row inflates
 * layoutId, and every holder is built with the same variableId.
 */
package com.pelnorio.android.mycommunity.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Every row is the same layout, with its item in the same binding variable.
 */
public class SimpleBindingRecyclerViewAdapter<T> extends BaseBindingRecyclerViewAdapter<T> {
    private final int variableId;
    private final int layoutId;

    public SimpleBindingRecyclerViewAdapter(int variableId, int layoutId) {
        this.variableId = variableId;
        this.layoutId = layoutId;
    }

    @Override
    protected View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    protected BindingViewHolder createBindingViewHolder(View view, int viewType) {
        return new BindingViewHolder(view, variableId);
    }
}
