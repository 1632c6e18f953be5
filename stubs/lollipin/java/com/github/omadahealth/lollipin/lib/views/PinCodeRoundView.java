// Stand-in for lollipin's PinCodeRoundView (lollipin is on no registry): one dot a digit, filled as entered.
package com.github.omadahealth.lollipin.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PinCodeRoundView extends TextView {

    private int pinLength;

    public PinCodeRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        setEnteredLength(0);
    }

    public void setEnteredLength(int length) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pinLength; i++) {
            dots.append(i < length ? '\u25CF' : '\u25CB');
        }
        setText(dots);
    }
}
