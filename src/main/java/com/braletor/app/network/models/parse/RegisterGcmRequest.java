/*
 * Request body for registering a device token, built with the four-argument constructor and
 * serialized under the snake_case keys below.
 */
package com.braletor.app.network.models.parse;

import com.google.gson.annotations.SerializedName;

public class RegisterGcmRequest {

    @SerializedName("device_token")
    private String deviceToken;

    /**
     * Final and initialized, so Gson still serializes it and every request sends this fixed value;
     * neither constructor sets it.
     */
    @SerializedName("device_type")
    private final String deviceType = "ANDROID";

    @SerializedName("inshorts_device_id")
    private String inshortsDeviceId;

    /**
     * Likewise fixed, so every serialized request reports push notifications as enabled.
     */
    @SerializedName("push_notification_status")
    private final boolean pushNotificationStatus = true;

    @SerializedName("installation_id")
    private String installationId;

    @SerializedName("tenant")
    private String tenant;

    public RegisterGcmRequest() {
    }

    /**
     * The argument order differs from the field order: inshortsDeviceId comes first, then
     * deviceToken.
     */
    public RegisterGcmRequest(String inshortsDeviceId, String deviceToken, String installationId, String tenant) {
        this.inshortsDeviceId = inshortsDeviceId;
        this.deviceToken = deviceToken;
        this.installationId = installationId;
        this.tenant = tenant;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getInshortsDeviceId() {
        return inshortsDeviceId;
    }

    public String getInstallationId() {
        return installationId;
    }

    public String getTenant() {
        return tenant;
    }

    public boolean isPushNotificationStatus() {
        return pushNotificationStatus;
    }

}
