/*
 * The closed spinner view inflates the platform two-line list item, putting the fixed label in its
 * first line and the item's text in its second. Rows of the open list go through the parent's
 * single-TextView rendering, using the platform spinner dropdown layout handed to the super
 * constructor.
 */
package com.pelnorio.android.mycommunity.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A choice spinner whose closed view shows a label above the chosen item; the open list shows the
 * items alone.
 */
public class LabeledNomenclatureAdapter<T> extends NomenclatureAdapter<T> {
    private final int labelId;

    public LabeledNomenclatureAdapter(int labelId) {
        // This layout is used only by getDropDownView, through super.getView.
        super(android.R.layout.simple_spinner_dropdown_item);
        this.labelId = labelId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(labelId);
        ((TextView) view.findViewById(android.R.id.text2)).setText(String.valueOf(getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The parent's getView casts the row's root to TextView, which the platform dropdown item
        // layout satisfies.
        return super.getView(position, convertView, parent);
    }
}
