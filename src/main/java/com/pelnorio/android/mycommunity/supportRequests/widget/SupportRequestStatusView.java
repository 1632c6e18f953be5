/*
 * A text view that shows a support request status as a colored label in the BodyMedium text style.
 * setStatus maps five exact status strings to a background shape, a text color and a label string,
 * which applyStyle sets together. Any other value, including null, leaves the current background,
 * color and text unchanged.
 */
package com.pelnorio.android.mycommunity.supportRequests.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.pelnorio.android.mycommunity.R;

public class SupportRequestStatusView extends AppCompatTextView {

  public SupportRequestStatusView(Context context, AttributeSet attrs) {
    // This is the constructor used when inflating from XML, and it delegates with no default style
    // attribute.
    this(context, attrs, 0);
  }

  public SupportRequestStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Applied after super, so this style replaces text appearance values taken from the XML
    // attributes. applyStyle later overrides the text color.
    TextViewCompat.setTextAppearance(this, R.style.BodyMedium);
  }

  public void setStatus(String status) {
    if ("NEW".equals(status)) {
      applyStyle(R.drawable.shape_button_new, R.color.blue, R.string.support_request_status_new);
    } else if ("IN_PROGRESS".equals(status)) {
      applyStyle(R.drawable.shape_button_in_progress, R.color.yellow, R.string.support_request_status_reviewing);
    } else if ("SUCCESSFUL".equals(status)) {
      applyStyle(R.drawable.shape_button_successful, R.color.status_successful, R.string.support_request_status_successful);
    } else if ("PROBLEM".equals(status)) {
      applyStyle(R.drawable.shape_button_problem, R.color.red, R.string.support_request_status_problem);
    } else if ("CANCELLED".equals(status)) {
      applyStyle(R.drawable.shape_button_cancelled, R.color.grey_two, R.string.support_request_status_cancelled);
    }
  }

  /**
   * Background, color and text are always set as one unit, so switching status leaves nothing from
   * the previous status behind.
   */
  private void applyStyle(@DrawableRes int backgroundDrawableRes,
      @ColorRes int textColorRes,
      @StringRes int textRes) {
    setBackgroundDrawable(getResources().getDrawable(backgroundDrawableRes));
    setTextColor(ContextCompat.getColor(getContext(), textColorRes));
    setText(textRes);
  }
}
