/*
 * Describes a sponsored footer button with a time window, link and images, converted to and from
 * JSON through the application preferences object. fromJson and toJson pass an object through only
 * when isValid holds. Otherwise they return null, as they do for empty input and for a caught
 * exception or IncompatibleClassChangeError. isValid checks that values are present, while isLive
 * checks the current time against the window, so a valid button can still fall outside it.
 */
package com.braletor.app.network.models.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.braletor.app.application.InShortsApp;

import app.util.Logger;

public class SponsoredFooterButton {

    //====================================================================================
    //                      Static Fields
    //====================================================================================

    private static final String TAG = "SponsoredFooterButton";

    //====================================================================================
    //                      Static methods
    //====================================================================================

    public static SponsoredFooterButton fromJson(String json) {
        try {
            // A null or empty string returns null before any parsing is attempted.
            if (TextUtils.isEmpty(json)) {
                return null;
            }

            SponsoredFooterButton fromJson = InShortsApp.getInstance().getPreferences().
                    fromJson(json, SponsoredFooterButton.class);
            if (fromJson != null && fromJson.isValid()) {
                return fromJson;
            }
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable(TAG, "exception", e);
        }
        return null;
    }

    public static String toJson(SponsoredFooterButton spfcbnr) {
        try {
            // Invalid objects are not serialized and null is returned instead, so any string this
            // produces describes a button that passed isValid.
            if (spfcbnr != null && spfcbnr.isValid()) {
                return InShortsApp.getInstance().getPreferences().toJson(spfcbnr);
            }
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable(TAG, "exception", e);
        }
        return null;
    }

    //====================================================================================
    //                      Instance fields
    //====================================================================================

    @SerializedName("start_time")
    private long startTime;

    /**
     * Primitive longs, so a missing start_time or end_time reads as 0 and fails isValid.
     */
    @SerializedName("end_time")
    private long endTime;

    @SerializedName("link")
    private String link;

    @SerializedName("image")
    private String image;

    @SerializedName("image_night")
    private String imageNight;

    @SerializedName("text")
    private String text;

    @SerializedName("campaign")
    private String campaign;

    //====================================================================================
    //                      Instance methods
    //====================================================================================

    public boolean isValid() {
        // Checks presence only: both times must be positive and link and image non-empty. endTime
        // is not compared with startTime, and imageNight, text and campaign are optional.
        return startTime > 0L && endTime > 0
                && !TextUtils.isEmpty(link) && !TextUtils.isEmpty(image);
    }

    /**
     * The window is half-open and compared with System.currentTimeMillis, so times are epoch
     * milliseconds. Example: startTime 1000 and endTime 2000 are live at now 1000 and 1999 but not
     * at 2000; when endTime is not after startTime the button is never live.
     */
    public boolean isLive() {
        long now = System.currentTimeMillis();
        return startTime <= now && now < endTime;
    }

    //====================================================================================
    //                      Getters/Setters
    //====================================================================================

    public String getCampaign() {
        return campaign;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImage() {
        return image;
    }

    public String getImageNight() {
        // May be null, since isValid does not require it.
        return imageNight;
    }

    public String getLink() {
        return link;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getText() {
        return text;
    }
}
