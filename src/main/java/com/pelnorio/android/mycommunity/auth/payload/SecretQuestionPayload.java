package com.pelnorio.android.mycommunity.auth.payload;

/**
 * A secret question the user can choose; shown by its text.
 */
public class SecretQuestionPayload {

    private long id;
    private String question;

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return question;
    }
}
