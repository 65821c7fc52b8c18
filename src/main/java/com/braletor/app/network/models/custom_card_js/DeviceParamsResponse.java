package com.braletor.app.network.models.custom_card_js;

import c6.c_2;

public class DeviceParamsResponse {

    @c_2("type")
    private String type;

    @c_2("value")
    private Object value;

    public DeviceParamsResponse() {
    }

    /**
     * The value is typed Object, so any kind of payload can travel with the type.
     */
    public DeviceParamsResponse(String type, Object value) {
        this.type = type;
        this.value = value;
    }

}
