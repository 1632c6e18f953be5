/*
 * Asks the user whether an already downloaded file should be downloaded again or opened. The
 * entity travels in the arguments bundle and is read back in onCreate, so it survives recreation.
 * The listener is a plain field that newInstance or setListener sets and that recreation loses.
 * The positive button calls onConfirm, the neutral button calls onOpenFile, and the negative
 * button or cancelling only closes the dialog.
 */
package com.pelnorio.android.mycommunity.core.download.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.data.entity.DownloadableEntity;

public class DownloadConfirmationDialogFragment extends DialogFragment {

    private static final String PARAM_DOCUMENT = "param_document";
    public static final String TAG = "dialog_download_confirmation";
    private DownloadableEntity document;
    private DownloadConfirmationListener listener;

    public static DownloadConfirmationDialogFragment newInstance(final DownloadableEntity document,
            final DownloadConfirmationListener listener) {
        final DownloadConfirmationDialogFragment fragment = new DownloadConfirmationDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(PARAM_DOCUMENT, document);
        fragment.setArguments(arguments);
        // The listener is not kept in the arguments. After recreation the host has to call
        // setListener, or button taps do nothing.
        fragment.listener = listener;

        return fragment;
    }

    public void setListener(final DownloadConfirmationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments from newInstance are required here. If the parcelable is missing, document
        // stays null and is passed on as null.
        Bundle safeArguments = getArguments();
        document = safeArguments.getParcelable(PARAM_DOCUMENT);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.download_confirm_title)
                .setMessage(R.string.download_confirm_message)
                .setPositiveButton(R.string.download_again,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                confirmDownload();
                            }
                        })
                .setNeutralButton(R.string.download_open_file,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                declineDownload();
                            }
                        })
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true)
                .create();
    }

    private void confirmDownload() {
        // With no listener attached, a tap only closes the dialog, because AlertDialog buttons
        // dismiss it on their own.
        if (listener != null) {
            listener.onConfirm(document);
        }
    }

    /**
     * This opens the existing local file through onOpenFile and is used by the neutral button.
     */
    private void declineDownload() {
        if (listener != null) {
            listener.onOpenFile(document);
        }
    }

    /**
     * BaseDownloadableFragment implements this interface, mapping onConfirm to deleteDownload and
     * onOpenFile to opening the local file.
     */
    public interface DownloadConfirmationListener {

        void onConfirm(final DownloadableEntity document);

        void onOpenFile(final DownloadableEntity document);
    }
}
