package com.braletor.app.network.models.custom_card_js;

import c6.c_2;

import java.util.Map;

/**
 * One shared parameter holder in which fields not set for a message stay null.
 */
public class JsParams {

    @c_2("event_name")
    private String eventName;

    @c_2("event_values")
    private Map<String, Object> eventValues;

    @c_2("image_data")
    private String imageData;

    @c_2("image_url")
    private String imageUrl;

    /**
     * These are boxed Booleans with three states: true, false, or null when absent. Unboxing
     * without a null check throws.
     */
    @c_2("open_outside")
    private Boolean openOutside;

    @c_2("prefer_chrome")
    private Boolean preferChrome;

    @c_2("referral_code")
    private String referralCode;

    @c_2("text")
    private String text;

    @c_2("url")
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
