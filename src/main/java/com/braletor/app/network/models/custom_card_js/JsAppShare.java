package com.braletor.app.network.models.custom_card_js;

import c6.c_2;

/**
 * Pairs a package name with its JsParams, and either may be null.
 */
public class JsAppShare {

    @c_2("package_name")
    private String packageName;

    @c_2("params")
    private JsParams params;

    public String getPackageName() {
        return packageName;
    }

    public JsParams getParams() {
        return params;
    }

}
