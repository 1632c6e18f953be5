/*
 * Picks activity open and close animations by API level. Callers pass the bundle from
 * makeTransitionBundle to an activity launch and call finishWithTransition when closing.
 */
package com.pelnorio.android.mycommunity.core.util;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.pelnorio.android.mycommunity.R;

public final class TransitionUtil {

    /**
     * Both animated branches start from the view's center at zero size; a 200x80 view, for
     * example, opens from (100, 40). Before Lollipop a fixed zoom-in resource is used with no exit
     * animation.
     */
    public static Bundle makeTransitionBundle(View view) {
        int centerX, centerY;
        centerX = view.getWidth() / 2;
        centerY = view.getHeight() / 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeClipRevealAnimation(view, centerX, centerY, 0,
                            0);
            return options.toBundle();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeScaleUpAnimation(view, centerX, centerY, 0,
                            0);
            return options.toBundle();
        } else {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeCustomAnimation(view.getContext(), R.anim.activity_zoom_enter, 0);
            return options.toBundle();
        }
    }

    /**
     * resId is used only below M, as the exit animation. overridePendingTransition must directly
     * follow finish() to apply to this closing.
     */
    public static void finishWithTransition(Activity activity, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.finishAfterTransition(activity);
        } else {
            activity.finish();
            activity.overridePendingTransition(0, resId);
        }
    }

}
