/*
 * Shows a modal progress dialog with a custom layout and a text message that the user cannot
 * dismiss. newInstance places the message in the arguments Bundle. onCreate copies it into a
 * field, and onCreateDialog, which runs after onCreate, puts it into the inflated layout's message
 * view.
 */
package com.pelnorio.android.mycommunity.core.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.util.Preconditions;

public class LoadingDialogFragment extends DialogFragment {

  private String messageText;

  public static LoadingDialogFragment newInstance(String messageText) {
    LoadingDialogFragment instance = new LoadingDialogFragment();

    Bundle args = new Bundle();
    args.putString("message_text", messageText);
    instance.setArguments(args);
    // With the fragment non-cancelable, back presses and outside touches leave the dialog open, so
    // the caller must dismiss it.
    instance.setCancelable(false);

    return instance;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = this.getArguments();
    // Fails fast when the fragment was built with the plain constructor, since the message would
    // otherwise be missing.
    Preconditions.checkNotNull(args, "No arguments found. Did you create the fragment using newInstance()?");

    messageText = args.getString("message_text");
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View customView = LayoutInflater.from(this.requireContext())
        .inflate(R.layout.dialog_progress, null, false);

    TextView messageTextView = customView.findViewById(R.id.dialog_progress_message);
    messageTextView.setText(messageText);

    return new AlertDialog.Builder(
        this.requireContext(), R.style.ThemeOverlay_Pelnorio_Dialog_NoDim)
        .setView(customView)
        .setCancelable(false)
        .create();
  }
}
