/*
 * Maps a support request state string to its status icon drawable. Matching is exact and
 * case-sensitive on five values. Any other string, including null, throws
 * IllegalArgumentException, so callers may pass only those states.
 */
package com.pelnorio.android.mycommunity.supportRequests.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.pelnorio.android.mycommunity.R;

public class SupportRequestStateUtil {

  public static Drawable getStateDrawable(Context context, String state) {
    if ("NEW".equals(state)) {
      return ContextCompat.getDrawable(context, R.drawable.ic_work_order_status_new);
    } else if ("IN_PROGRESS".equals(state)) {
      return ContextCompat.getDrawable(context, R.drawable.ic_work_order_status_in_progress);
    } else if ("SUCCESSFUL".equals(state)) {
      return ContextCompat.getDrawable(context, R.drawable.ic_work_order_status_successful);
    } else if ("PROBLEM".equals(state)) {
      return ContextCompat.getDrawable(context, R.drawable.ic_work_order_status_problem);
    } else if ("CANCELLED".equals(state)) {
      return ContextCompat.getDrawable(context, R.drawable.ic_work_order_status_cancelled);
    } else {
      throw new IllegalArgumentException("Unknown work order state: " + state);
    }
  }
}
