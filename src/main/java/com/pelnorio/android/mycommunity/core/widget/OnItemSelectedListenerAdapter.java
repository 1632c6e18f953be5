package com.pelnorio.android.mycommunity.core.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * An OnItemSelectedListener whose callbacks do nothing, so users override only the one they need.
 */
public class OnItemSelectedListenerAdapter implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
