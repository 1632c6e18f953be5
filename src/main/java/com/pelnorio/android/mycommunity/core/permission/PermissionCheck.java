/*
 * Wraps the runtime permission flow for one permission and one request code. requestPermission
 * checks the current grant and either reports at once or asks through the fragment. The host must
 * then pass the fragment's permission result to onRequestPermissionsResult here, which reports the
 * outcome with the stored payload.
 */
package com.pelnorio.android.mycommunity.core.permission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime check of one permission on behalf of a fragment. The granted listener gets the payload
 * given to {@link #requestPermission}, also when the grant comes later through
 * {@link #onRequestPermissionsResult}.
 */
public class PermissionCheck {

    public interface OnPermissionGrantedListener {
        void onPermissionGranted(Object payload);
    }

    public interface OnPermissionDeniedListener {
        void onPermissionDenied();
    }

    private final Fragment fragment;
    private final int requestCode;
    private final String permission;
    private final OnPermissionGrantedListener grantedListener;
    private final OnPermissionDeniedListener deniedListener;
    /**
     * Set on each requestPermission call, so a later request replaces the payload that a pending
     * result will carry.
     */
    private Object payload;

    /**
     * Copies the builder's values; the listeners are called without a null check, so both must be
     * set before use.
     */
    private PermissionCheck(Builder builder) {
        fragment = builder.fragment;
        requestCode = builder.requestCode;
        permission = builder.permission;
        grantedListener = builder.grantedListener;
        deniedListener = builder.deniedListener;
    }

    /**
     * Reports a held permission at once. Otherwise asks the user when request is true, or reports
     * the denial.
     */
    public void requestPermission(boolean request, Object payload) {
        this.payload = payload;
        // Checked against the fragment's context, so the fragment must be attached when this runs.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            grantedListener.onPermissionGranted(payload);
        } else if (request) {
            // The answer arrives later through onRequestPermissionsResult with this request code.
            fragment.requestPermissions(new String[]{permission}, requestCode);
        } else {
            deniedListener.onPermissionDenied();
        }
    }

    /**
     * Results of other requests are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        // An empty result array, as when the request is interrupted, counts as a denial; only the
        // first result is read, since only one permission is asked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            grantedListener.onPermissionGranted(payload);
        } else {
            deniedListener.onPermissionDenied();
        }
    }

    public static class Builder {
        private final Fragment fragment;
        /**
         * Defaults to 0 when not set.
         */
        private int requestCode;
        private String permission;
        private OnPermissionGrantedListener grantedListener;
        private OnPermissionDeniedListener deniedListener;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setPermission(String permission) {
            this.permission = permission;
            return this;
        }

        public Builder setGrantedListener(OnPermissionGrantedListener listener) {
            this.grantedListener = listener;
            return this;
        }

        public Builder setDeniedListener(OnPermissionDeniedListener listener) {
            this.deniedListener = listener;
            return this;
        }

        public PermissionCheck build() {
            return new PermissionCheck(this);
        }
    }
}
