/*
 * Request body that registers a device. It sends two registration ids together with the user's
 * profile details: display name, email, phone number, photo URL and whether the email is verified.
 * The fields are set only through the constructor and are read by JSON serialization.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

public class DeviceRegRequest {

    @SerializedName("device_reg_id")
    private String deviceRegId;

    @SerializedName("fb_reg_id")
    private String fbRegId;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("email_id")
    private String emailId;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("photo_url")
    private String photoUrl;

    /**
     * isEmailVerified is a boxed Boolean, so it can be null, and Gson leaves null fields out of
     * the JSON under its default settings.
     */
    @SerializedName("is_email_verified")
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
