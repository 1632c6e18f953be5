/*
 * Maps a work order state code to the gradient drawable used as its background, one drawable for
 * each of nine known states, and throws for any code it does not know.
 */
package com.pelnorio.android.mycommunity.insurance.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pelnorio.android.mycommunity.R;

public final class WorkOrderStateUtil {

    public static Drawable getStateDrawable(final Context context, final String workOrderState) {

        Drawable stateDrawable = null;

        // Matching is exact and case-sensitive, so "new" or null matches no branch and ends in the
        // exception below.
        if ("NEW".equals(workOrderState)) {

            stateDrawable = ContextCompat.getDrawable(context, R.drawable.bg_gradient_green);

        } else if ("PROBLEM".equals(workOrderState)) {

            stateDrawable = ContextCompat.getDrawable(context, R.drawable.bg_gradient_red);

        } else if ("IN_PROGRESS".equals(workOrderState)) {

            stateDrawable = ContextCompat.getDrawable(context, R.drawable.bg_gradient_dark);

        } else if ("QUOTED".equals(workOrderState)) {

            stateDrawable = ContextCompat.getDrawable(context, R.drawable.bg_gradient_orange);

        } else if ("QUOTE_PENDING".equals(workOrderState)) {

            stateDrawable = ContextCompat.getDrawable(context, R.drawable.bg_gradient_purple);

        } else if ("REVIEW".equals(workOrderState)) {

            stateDrawable = ContextCompat.getDrawable(context, R.drawable.bg_gradient_yellow);

        } else if ("CANCELLED".equals(workOrderState)) {

            stateDrawable = ContextCompat.getDrawable(context, R.drawable.bg_gradient_black);

        } else if ("SUCCESSFUL".equals(workOrderState)) {

            stateDrawable = ContextCompat.getDrawable(context, R.drawable.bg_gradient_blue);

        } else if ("PAYMENT_PENDING".equals(workOrderState)) {

            stateDrawable = ContextCompat.getDrawable(context, R.drawable.bg_gradient_pink);

        } else {

            // A new state needs its own branch here; until it has one, callers get
            // IllegalArgumentException instead of a default background.
            throw new IllegalArgumentException("Unknown work order state: " + workOrderState);
        }

        return stateDrawable;
    }
}
