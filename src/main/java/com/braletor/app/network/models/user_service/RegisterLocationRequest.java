package com.braletor.app.network.models.user_service;

import c6.c_2;

/**
 * Carries only a district code in a package-private field.
 */
public class RegisterLocationRequest {

    @c_2("district_code")
    String districtCode;

    public RegisterLocationRequest() {
    }

    public RegisterLocationRequest(String districtCode) {
        this.districtCode = districtCode;
    }
}
