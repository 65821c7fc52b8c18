package com.braletor.app.network.models.custom_card_js;

import c6.c_2;

/**
 * Holds only a callback name, and getCallback returns null when none was set.
 */
public class DeviceParamsRequest {

    @c_2("callback")
    private String callback;

    public String getCallback() {
        return callback;
    }

}
