package com.braletor.app.network.models.user_service;

import c6.c_2;

/**
 * Registration body. Fields are set only through the constructor, and there are no getters.
 */
public class DeviceRegRequest {

    @c_2("device_reg_id")
    private String deviceRegId;

    @c_2("fb_reg_id")
    private String fbRegId;

    @c_2("display_name")
    private String displayName;

    @c_2("email_id")
    private String emailId;

    @c_2("phone_number")
    private String phoneNumber;

    @c_2("photo_url")
    private String photoUrl;

    /**
     * Boxed, so null can be held apart from false.
     */
    @c_2("is_email_verified")
    private Boolean isEmailVerified;

    public DeviceRegRequest() {
    }

    public DeviceRegRequest(String deviceRegId, String fbRegId, String displayName, String emailId, String phoneNumber, String photoUrl, Boolean isEmailVerified) {
        this.deviceRegId = deviceRegId;
        this.fbRegId = fbRegId;
        this.displayName = displayName;
        this.emailId = emailId;
        this.phoneNumber = phoneNumber;
        this.photoUrl = photoUrl;
        this.isEmailVerified = isEmailVerified;
    }
}
