/*
 * Gson-mapped set of optional arguments used by both JsMessage and JsAppShare. Each field maps one
 * snake_case JSON key, and any key absent from the payload leaves its field null, so readers must
 * check each getter before use.
 */
package com.braletor.app.network.models.custom_card_js;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class JsParams {

    @SerializedName("event_name")
    private String eventName;

    /**
     * Values keep whatever Java type Gson picks for each JSON value, so callers must check types
     * before casting.
     */
    @SerializedName("event_values")
    private Map<String, Object> eventValues;

    @SerializedName("image_data")
    private String imageData;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Both flags are boxed Boolean, so a missing key gives null rather than false; unboxing
     * without a null check throws.
     */
    @SerializedName("open_outside")
    private Boolean openOutside;

    @SerializedName("prefer_chrome")
    private Boolean preferChrome;

    @SerializedName("referral_code")
    private String referralCode;

    @SerializedName("text")
    private String text;

    @SerializedName("url")
    private String url;

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getEventValues() {
        return eventValues;
    }

    public String getImageData() {
        return imageData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getOpenOutside() {
        return openOutside;
    }

    public Boolean getPreferChrome() {
        return preferChrome;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

}
