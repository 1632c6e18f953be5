// Stand-in for lollipin's KeyboardView (lollipin is on no registry): a plain 3-column keypad.
package com.github.omadahealth.lollipin.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.GridLayout;

import com.github.omadahealth.lollipin.lib.R;
import com.github.omadahealth.lollipin.lib.enums.KeyboardButtonEnum;
import com.github.omadahealth.lollipin.lib.interfaces.KeyboardButtonClickedListener;

public class KeyboardView extends GridLayout {

    private KeyboardButtonClickedListener listener;

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (KeyboardButtonEnum key : KeyboardButtonEnum.values()) {
            Button button = new Button(context);
            button.setText(key == KeyboardButtonEnum.BUTTON_CLEAR ? context.getString(R.string.pin_code_clear) : String.valueOf(key.getButtonValue()));
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onKeyboardClick(key);
                    // Called straight after the click here, whereas lollipin calls it only once
                    // the key's ripple animation has ended.
                    listener.onRippleAnimationEnd();
                }
            });
            addView(button);
        }
    }

    public void setKeyboardButtonClickedListener(KeyboardButtonClickedListener listener) {
        this.listener = listener;
    }
}
