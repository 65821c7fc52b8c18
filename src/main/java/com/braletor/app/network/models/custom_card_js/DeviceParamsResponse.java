/*
 * Gson-mapped reply that pairs a type string with an untyped value; Gson can build it through the
 * empty constructor, and code can build it through the two-argument one.
 */
package com.braletor.app.network.models.custom_card_js;

import com.google.gson.annotations.SerializedName;

public class DeviceParamsResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private Object value;

    public DeviceParamsResponse() {
    }

    public DeviceParamsResponse(String type, Object value) {
        this.type = type;
        this.value = value;
    }

}
