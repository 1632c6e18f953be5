/*
 * Request body for a password change, with three fields filled only by setters. Nothing here reads
 * them, so they leave only when the object is serialised as a whole.
 */
package com.pelnorio.android.mycommunity.auth.payload;

/**
 * A request to replace the current password.
 */
public class ChangePasswordRequestPayload {

    private String currentPassword;
    private String newPassword;
    private String confirmPassword;

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
