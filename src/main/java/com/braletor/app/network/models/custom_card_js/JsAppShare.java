/*
 * Gson-mapped share payload that names a target by its package_name key and keeps all further
 * details in a nested JsParams object.
 */
package com.braletor.app.network.models.custom_card_js;

import com.google.gson.annotations.SerializedName;

public class JsAppShare {

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("params")
    private JsParams params;

    public String getPackageName() {
        return packageName;
    }

    public JsParams getParams() {
        return params;
    }

}
