package com.braletor.app.network.models.user_service;

import c6.c_2;

/**
 * Carries the same profile fields as DeviceRegRequest without the two registration ids.
 * isEmailVerified is boxed, so null stays apart from false.
 */
public class LoginRequest {

    @c_2("display_name")
    private String displayName;

    @c_2("email_id")
    private String emailId;

    @c_2("phone_number")
    private String phoneNumber;

    @c_2("photo_url")
    private String photoUrl;

    @c_2("is_email_verified")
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
