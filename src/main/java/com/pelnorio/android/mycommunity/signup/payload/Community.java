package com.pelnorio.android.mycommunity.signup.payload;

/**
 * A community a user can sign up to, found by its name.
 */
public class Community {

    private String name;

    public String getName() {
        return name;
    }
}
