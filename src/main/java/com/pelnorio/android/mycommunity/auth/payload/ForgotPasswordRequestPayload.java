package com.pelnorio.android.mycommunity.auth.payload;

/**
 * A request to mail a password reset to the address.
 */
public class ForgotPasswordRequestPayload {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
