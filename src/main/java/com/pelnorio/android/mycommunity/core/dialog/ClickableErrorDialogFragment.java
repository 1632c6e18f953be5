/*
 * Shows an error dialog whose message and single button label are string resources, then reports a
 * button press to an optional callback. newInstance stores both resource ids in the arguments
 * Bundle and keeps the listener in a plain field, and onCreateDialog reads them back. Because the
 * listener is not in the Bundle, a copy recreated by the framework has none and a press only
 * closes the dialog.
 */
package com.pelnorio.android.mycommunity.core.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelnorio.android.mycommunity.R;

public class ClickableErrorDialogFragment extends DialogFragment {

  public static final String TAG = ClickableErrorDialogFragment.class.getSimpleName();

  private ClickableErrorButtonListener buttonListener;

  public static ClickableErrorDialogFragment newInstance(
      int messageResId,
      int buttonResId,
      ClickableErrorButtonListener buttonListener) {

    ClickableErrorDialogFragment instance = new ClickableErrorDialogFragment();

    Bundle args = new Bundle();
    args.putInt("message_res_id", messageResId);
    args.putInt("button_res_id", buttonResId);
    instance.setArguments(args);
    instance.buttonListener = buttonListener;

    return instance;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = this.getArguments();

    // getInt returns 0 for a key that is absent, so both ids must come from newInstance.
    int messageResId = args.getInt("message_res_id");
    int buttonResId = args.getInt("button_res_id");

    return new AlertDialog.Builder(
        this.requireContext(), R.style.ThemeOverlay_Pelnorio_Dialog_Alert)
        .setTitle(R.string.error)
        .setMessage(messageResId)
        .setPositiveButton(buttonResId,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                notifyButtonClicked();
              }
            })
        .create();
  }

  /**
   * The null check covers both an instance created without a listener and one rebuilt from saved
   * state.
   */
  private void notifyButtonClicked() {
    if (buttonListener != null) {
      buttonListener.onButtonClick();
    }
  }

  public interface ClickableErrorButtonListener {
    void onButtonClick();
  }
}
