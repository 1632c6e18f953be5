package com.pelnorio.android.mycommunity.core.util;

import android.util.Patterns;

/**
 * Client-side checks of what the user typed.
 */
public final class ValidationUtils {

    private static final int PASSWORD_MIN_LENGTH = 8;
    private static final int BODY_MIN_LENGTH = 10;

    /**
     * True for text with at least one non-blank character.
     */
    public static boolean isValid(String value) {
        return !StringUtils.isBlank(value);
    }

    public static boolean isNotEmpty(String value) {
        return !StringUtils.isEmpty(value);
    }

    /**
     * A user name is non-blank and has no whitespace inside.
     */
    public static boolean isValidUsername(String username) {
        return isValid(username) && !username.trim().matches(".*\\s.*");
    }

    /**
     * At least eight characters with at least one letter and one digit.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= PASSWORD_MIN_LENGTH
                && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * A message body needs at least ten characters besides surrounding blanks.
     */
    public static boolean isValidBody(String body) {
        return body != null && body.trim().length() >= BODY_MIN_LENGTH;
    }
}
