package com.pelnorio.android.mycommunity.core.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.pelnorio.android.mycommunity.core.util.ValidationUtils;

/**
 * A TextWatcher whose callbacks do nothing, so users override only the one they need.
 */
public class TextWatcherAdapter implements TextWatcher {

    /**
     * Keeps the view (a send button) enabled only while each field holds more than blanks.
     */
    public static void enableWhileFilled(final View view, final TextView... fields) {
        final TextWatcherAdapter watcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean filled = true;
                for (TextView field : fields) {
                    filled &= ValidationUtils.isValid(field.getText().toString());
                }
                view.setEnabled(filled);
            }
        };
        for (TextView field : fields) {
            field.addTextChangedListener(watcher);
        }
        watcher.afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
