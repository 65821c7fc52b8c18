/*
 * Gson-mapped message that pairs an action_type string, which says what is asked for, with a
 * JsParams object holding its arguments.
 */
package com.braletor.app.network.models.custom_card_js;

import com.google.gson.annotations.SerializedName;

public class JsMessage {

    @SerializedName("action_type")
    private String actionType;

    @SerializedName("params")
    private JsParams params;

    public String getActionType() {
        return actionType;
    }

    public JsParams getParams() {
        return params;
    }

}
