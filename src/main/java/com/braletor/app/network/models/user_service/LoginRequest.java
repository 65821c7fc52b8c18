/*
 * Request body for a login that holds the user's display name, email, phone number, photo URL and
 * email-verified flag. It has the same profile fields as DeviceRegRequest but not the two
 * registration ids.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("email_id")
    private String emailId;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("photo_url")
    private String photoUrl;

    /**
     * A boxed Boolean, so null is allowed, and Gson's default settings omit it from the JSON.
     */
    @SerializedName("is_email_verified")
    private Boolean isEmailVerified;

    public LoginRequest() {
    }

    public LoginRequest(String displayName, String emailId, String phoneNumber, String photoUrl, Boolean isEmailVerified) {
        this.displayName = displayName;
        this.emailId = emailId;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl;
        this.isEmailVerified = isEmailVerified;
    }
}
