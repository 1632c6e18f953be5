package com.pelnorio.android.mycommunity.auth.payload;

/**
 * The body of a refused sign-in.
 */
public class LoginErrorPayload {

    private String message;

    public String getMessage() {
        return message;
    }
}
