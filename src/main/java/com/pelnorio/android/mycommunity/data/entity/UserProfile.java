/*
 * Read-only view of the signed-in user's id, names, email, avatar URL and language, exposed
 * through getters with no setters. The id is held as a string.
 */
package com.pelnorio.android.mycommunity.data.entity;

/**
 * The signed-in user's profile.
 */
public class UserProfile {

    private String userId;
    private String firstName;
    private String lastName;
    private String email;
    private String avatarUrl;
    private String language;

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getLanguage() {
        return language;
    }
}
