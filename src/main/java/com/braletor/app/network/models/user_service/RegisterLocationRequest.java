/*
 * Request body that sends a single district code under the district_code key.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

public class RegisterLocationRequest {

    @SerializedName("district_code")
    String districtCode;

    public RegisterLocationRequest() {
    }

    public RegisterLocationRequest(String districtCode) {
        this.districtCode = districtCode;
    }
}
