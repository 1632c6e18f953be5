// Stand-in for lollipin's KeyboardButtonClickedListener (lollipin is on no registry): names as the app calls them.
package com.github.omadahealth.lollipin.lib.interfaces;

import com.github.omadahealth.lollipin.lib.enums.KeyboardButtonEnum;

public interface KeyboardButtonClickedListener {

    void onKeyboardClick(KeyboardButtonEnum button);

    /** after each key */
    void onRippleAnimationEnd();
}
