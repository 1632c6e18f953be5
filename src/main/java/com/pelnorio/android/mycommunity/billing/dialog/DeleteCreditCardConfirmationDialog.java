/*
 * Asks the user to confirm deleting a credit card. The listener passed to newInstance is kept in a
 * plain field and called only from the Delete button; Cancel has no listener and just closes the
 * dialog.
 */
package com.pelnorio.android.mycommunity.billing.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelnorio.android.mycommunity.R;

public class DeleteCreditCardConfirmationDialog extends DialogFragment {
    private OnDeleteConfirmedListener confirmListener;

    public static DeleteCreditCardConfirmationDialog newInstance(OnDeleteConfirmedListener listener) {
        final DeleteCreditCardConfirmationDialog dialog = new DeleteCreditCardConfirmationDialog();
        dialog.confirmListener = listener;

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext needs the fragment to be attached, which holds while its dialog is being
        // created.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.ccCardDeleteConfirmationTitle)
                .setMessage(R.string.ccCardDeleteConfirmationMessage)
                .setPositiveButton(R.string.global_delete, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // With no listener held, Delete closes the dialog without triggering
                        // anything else.
                        if (confirmListener != null) {
                            confirmListener.onDeleteConfirmed();
                        }
                    }
                })
                .setNegativeButton(R.string.global_cancel, null)
                .create();
    }

    public interface OnDeleteConfirmedListener {
        void onDeleteConfirmed();
    }
}
