package com.braletor.app.network.models.custom_card_js;

import c6.c_2;

/**
 * An action type with its JsParams; a getter returns null for any absent field.
 */
public class JsMessage {

    @c_2("action_type")
    private String actionType;

    @c_2("params")
    private JsParams params;

    public String getActionType() {
        return actionType;
    }

    public JsParams getParams() {
        return params;
    }

}
