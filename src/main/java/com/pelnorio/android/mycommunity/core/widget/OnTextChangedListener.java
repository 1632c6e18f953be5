package com.pelnorio.android.mycommunity.core.widget;

import android.widget.TextView;

/**
 * Receives the whole text of a view after each change (binding attribute onTextChanged).
 */
public interface OnTextChangedListener {
    void onTextChanged(TextView view, String text);
}
