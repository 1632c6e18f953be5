/*
 * Shows an error dialog with a message taken from a string resource and a single OK button.
 * newInstance puts the message id in the arguments Bundle, so it is read back in onCreateDialog
 * even after the fragment is recreated.
 */
package com.pelnorio.android.mycommunity.core.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelnorio.android.mycommunity.R;

public class ErrorDialogFragment extends DialogFragment {

  public static ErrorDialogFragment newInstance(int messageResId) {
    ErrorDialogFragment instance = new ErrorDialogFragment();

    Bundle args = new Bundle();
    args.putInt("message_res_id", messageResId);
    instance.setArguments(args);

    return instance;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = this.getArguments();

    int messageResId = args.getInt("message_res_id");

    return new AlertDialog.Builder(
        this.requireContext(), R.style.ThemeOverlay_Pelnorio_Dialog_Alert)
        .setTitle(R.string.error)
        .setMessage(messageResId)
        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Do nothing
          }
        })
        .create();
  }
}
