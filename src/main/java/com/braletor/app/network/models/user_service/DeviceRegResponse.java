/*
 * Reply to device registration that carries only an auth token, read from the auth_token key.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

public class DeviceRegResponse {

    @SerializedName("auth_token")
    private String authToken;

    public DeviceRegResponse() {

    }

    public DeviceRegResponse(String authToken) {
        this.authToken = authToken;
    }

    public String getAuthToken() {
        // Returns null when the reply has no auth_token.
        return authToken;
    }
}
