/*
 * Gson-mapped request body that carries only a callback string, read back through its single
 * getter.
 */
package com.braletor.app.network.models.custom_card_js;

import com.google.gson.annotations.SerializedName;

public class DeviceParamsRequest {

    @SerializedName("callback")
    private String callback;

    public String getCallback() {
        return callback;
    }

}
