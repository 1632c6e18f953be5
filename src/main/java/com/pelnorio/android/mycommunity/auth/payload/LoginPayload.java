/*
 * Gson fills the four annotated fields from the sign-in response, and the caller then sets
 * username and password. The object is Parcelable so it can travel in an Intent extra, as
 * ChangePasswordActivity reads it. The parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.pelnorio.android.mycommunity.auth.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The token the server grants for a sign-in, with the credentials it was granted for (kept on this
 * side only).
 */
public class LoginPayload implements Parcelable {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    /** Seconds. */
    @SerializedName("expires_in")
    private long expiresIn;
    @SerializedName("password_change_required")
    private boolean passwordChangeRequired;
    private String username;
    /**
     * transient makes Gson skip this field, so the password is never written to or read from JSON.
     * It does still travel in the Parcel below.
     */
    private transient String password;

    public LoginPayload() {
    }

    /**
     * Reads in the same order writeToParcel writes, so a new field must go at the same position in
     * both.
     */
    private LoginPayload(Parcel in) {
        accessToken = in.readString();
        refreshToken = in.readString();
        expiresIn = in.readLong();
        // Parcel has no boolean field here, so the flag is written as 1 or 0, and any nonzero
        // value reads back as true.
        passwordChangeRequired = in.readInt() != 0;
        username = in.readString();
        password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeLong(expiresIn);
        dest.writeInt(passwordChangeRequired ? 1 : 0);
        dest.writeString(username);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this static CREATOR to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<LoginPayload> CREATOR = new Creator<LoginPayload>() {
        @Override
        public LoginPayload createFromParcel(Parcel in) {
            return new LoginPayload(in);
        }

        @Override
        public LoginPayload[] newArray(int size) {
            return new LoginPayload[size];
        }
    };

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public boolean isPasswordChangeRequired() {
        return passwordChangeRequired;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
