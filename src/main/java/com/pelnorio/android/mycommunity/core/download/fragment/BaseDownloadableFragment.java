/*
 * Implements the download view callbacks for a fragment: progress and confirmation dialogs, the
 * storage permission request, and opening a finished file in another app. The controller's
 * statuses arrive as calls to showProgress, updateProgress, onDownloadFinished and
 * dismissProgress. Each of these looks up the single progress dialog by tag in the parent fragment
 * manager instead of keeping it in a field. Dialog buttons call back into this fragment, which
 * forwards cancel to controller.cancelDownload and confirmation to controller.deleteDownload.
 * After recreation, onCreate sets this fragment again as the listener of any dialogs the fragment
 * manager restored, because the dialogs do not save their listener.
 */
package com.pelnorio.android.mycommunity.core.download.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.download.controller.DownloadableController;
import com.pelnorio.android.mycommunity.core.download.model.DownloadStatus;
import com.pelnorio.android.mycommunity.core.download.view.DownloadableView;
import com.pelnorio.android.mycommunity.core.framework.BaseNavigationFragment;
import com.pelnorio.android.mycommunity.core.framework.ViewModel;
import com.pelnorio.android.mycommunity.core.permission.PermissionCheck;
import com.pelnorio.android.mycommunity.data.entity.DownloadableEntity;

import java.io.File;

public abstract class BaseDownloadableFragment<
        VM extends ViewModel,
        V extends DownloadableView<VM, V, C>,
        C extends DownloadableController<VM, V, C>>
        extends BaseNavigationFragment<VM, V, C>
        implements DownloadConfirmationDialogFragment.DownloadConfirmationListener,
        DownloadProgressDialogFragment.DownloadListener, DownloadableView<VM, V, C> {

    private PermissionCheck permissionCheck;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a first start no dialogs exist yet, so both lookups are skipped when
        // savedInstanceState is null.
        if (savedInstanceState != null) {
            DownloadProgressDialogFragment progressDialog = progressDialog();
            if (progressDialog != null) {
                progressDialog.setListener(this);
            }

            DownloadConfirmationDialogFragment confirmationDialog = (DownloadConfirmationDialogFragment) getParentFragmentManager()
                    .findFragmentByTag(DownloadConfirmationDialogFragment.TAG);
            if (confirmationDialog != null) {
                confirmationDialog.setListener(this);
            }
        }

        // Request code 20 identifies this check in onRequestPermissionsResult. The granted
        // listener forwards its payload to onStoragePermissionGranted.
        permissionCheck = new PermissionCheck.Builder(this)
                .setRequestCode(20)
                .setPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .setGrantedListener(new PermissionCheck.OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted(final Object payload) {
                        onStoragePermissionGranted(payload);
                    }
                })
                .setDeniedListener(new PermissionCheck.OnPermissionDeniedListener() {
                    @Override
                    public void onPermissionDenied() {
                        showError(R.string.download_permission_denied);
                    }
                })
                .build();
    }

    protected abstract void onStoragePermissionGranted(final Object payload);

    /**
     * The payload comes back unchanged in onStoragePermissionGranted once access is granted. If
     * access is denied, the permission-denied error is shown instead.
     */
    protected void checkPermission(final Object payload) {
        permissionCheck.requestPermission(true, payload);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Every result is handed to PermissionCheck along with its request code and grantResults.
        // The permissions array itself is not passed on.
        permissionCheck.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void showProgress(final long downloadId) {
        DownloadProgressDialogFragment progressDialog = progressDialog();

        // Only one progress dialog is shown. Later calls keep the existing dialog, along with the
        // download id it was created for. It is added at once, so that the statuses delivered
        // with this one find it.
        if (progressDialog == null) {
            DownloadProgressDialogFragment.newInstance(this, downloadId).showNow(getParentFragmentManager(),
                    DownloadProgressDialogFragment.TAG);
        }
    }

    @Override
    public void dismissProgress() {
        DownloadProgressDialogFragment progressDialog = progressDialog();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDownloadFinished(final long downloadId, DownloadStatus status) {
        DownloadProgressDialogFragment progressDialog = progressDialog();
        if (progressDialog != null) {
            progressDialog.animateToComplete(new DownloadProgressDialogFragment.OnMaxProgressListener() {
                @Override
                public void onMaxProgress() {
                    if (progressDialog.isAdded()) {
                        progressDialog.dismiss();
                    }

                    if (status.uri != null) {
                        openWithChooser(status.mimeType, status.uri);
                    }
                }
            });
        }
    }

    @Override
    public void updateProgress(final long downloadId, final int progress) {
        DownloadProgressDialogFragment progressDialog = progressDialog();
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    private DownloadProgressDialogFragment progressDialog() {
        return (DownloadProgressDialogFragment) getParentFragmentManager()
                .findFragmentByTag(DownloadProgressDialogFragment.TAG);
    }

    @Override
    public void onCancel(final long downloadId) {
        controller.cancelDownload(downloadId);

        dismissProgress();
    }

    @Override
    public void showConfirmation(final DownloadableEntity download) {
        // The dialog is shown with show rather than showNow, so it is added in a later
        // transaction, unlike the progress dialog.
        DownloadConfirmationDialogFragment dialogFragment = DownloadConfirmationDialogFragment.newInstance(
                download, this);
        dialogFragment.show(getParentFragmentManager(), DownloadConfirmationDialogFragment.TAG);
    }

    @Override
    public void onConfirm(final DownloadableEntity download) {
        // Downloading again goes through deleteDownload, which removes the local copy before
        // starting a fresh download.
        controller.deleteDownload(download);
    }

    @Override
    public void onOpenFile(final DownloadableEntity download) {
        // The file type is treated as an extension, so "pdf" gives "application/pdf". An unknown
        // extension gives null, and the intent then carries no MIME type.
        openWithChooser(MimeTypeMap.getSingleton().getMimeTypeFromExtension(download.getFileType()),
                download.getLocalUri());
    }

    private void openWithChooser(final String mimeType, final String localUri) {
        Intent intent = buildViewIntent(mimeType, localUri);

        final Intent chooserIntent = Intent.createChooser(intent, getString(R.string.download_open_with));

        // The check runs on the plain view intent, not on the chooser, so the no-app error appears
        // when no installed app can view this type.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(chooserIntent);
        } else {
            showError(R.string.download_no_app);
        }
    }

    private Intent buildViewIntent(final String mimeType, final String localUri) {
        Intent intent;

        // From Android N on, file uris can't be handed to other apps. The path is therefore turned
        // into a content uri through the FileProvider with this authority, and read permission is
        // granted on it. Older versions pass the parsed uri unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final Uri fileUri = Uri.parse(localUri);
            String path = fileUri.getPath();
            Uri contentUri = FileProvider.getUriForFile(requireContext(), "com.pelnorio.android.mycommunity.fileprovider",
                    new File(path));
            intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(contentUri, mimeType)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.parse(localUri), mimeType)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
