package com.pelnorio.android.mycommunity.core.util;

import com.pelnorio.android.mycommunity.core.framework.SupervisingController;

/**
 * The MVP model and controller for fragments whose state lives in an androidx view model: they
 * only fill the base fragment's slots.
 */
public class LegacyContract {

    public static class ViewModel extends com.pelnorio.android.mycommunity.core.framework.ViewModel {
    }

    public static class Controller implements SupervisingController {

        /**
         * Holds nothing, so there is nothing to release.
         */
        public void release() {
        }
    }
}
