/*
 * Holds the bottom-bar ad configuration read from JSON and decides whether it is usable. fromJson
 * and toJson both convert through the application preferences object and accept an instance only
 * when isValid passes. They then call setDefaults, which narrows templates to the accepted id and
 * fills missing or negative limits. isValid filters templates with getValidTemplates without
 * changing the field, so an instance is valid when it has a non-empty adUnit, a refreshInterval
 * and at least one accepted template. The getters add their own fallbacks, so values stay usable
 * even on instances that never went through setDefaults.
 */
package com.braletor.app.network.models.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.braletor.app.application.InShortsApp;

import java.util.HashSet;
import java.util.Set;

import app.util.Logger;
import app.util.Utilities;

public class BottomBarDfp {

    //====================================================================================
    //                      Static Fields
    //====================================================================================

    private static final String TAG = "BottomBarDfp";

    /**
     * The only template id isValidTemplate accepts; the comparison is an exact string match.
     */
    private static final String TEMPLATE_ID = "11727329";

    //====================================================================================
    //                      Static methods
    //====================================================================================

    public static BottomBarDfp fromJson(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                // A null or invalid parse result falls through to the final return null, as do
                // empty input and any exception or IncompatibleClassChangeError caught below.
                BottomBarDfp fromJson = InShortsApp.getInstance().getPreferences().
                        fromJson(json, BottomBarDfp.class);
                if (fromJson != null && fromJson.isValid()) {
                    // Runs only after isValid, so templates is known to hold at least one accepted
                    // id and still holds it after filtering.
                    fromJson.setDefaults();
                    return fromJson;
                }
            }
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable(TAG, "exception", e);
        }
        return null;
    }

    /**
     * Builds a new set holding only entries equal to TEMPLATE_ID; a null or empty source yields an
     * empty set, never null. Example: {"x", TEMPLATE_ID} gives {TEMPLATE_ID}.
     */
    private static Set<String> getValidTemplates(Set<String> source) {
        Set<String> validTemplates = new HashSet<>();
        if (!Utilities.isNullOrEmpty(source)) {
            for (String template : source) {
                if (isValidTemplate(template)) {
                    validTemplates.add(template);
                }
            }
        }
        return validTemplates;
    }

    /**
     * Changes this instance in place: templates is replaced by its filtered copy, and each limit
     * that is null or negative gets a default, while zero is kept as given.
     */
    private void setDefaults() {
        templates = getValidTemplates(templates);

        if (maxAds == null || maxAds < 0) {
            maxAds = 10;
        }

        if (sessionMaxAds == null || sessionMaxAds < 0) {
            sessionMaxAds = 100;
        }

        if (sessionTime == null || sessionTime < 0) {
            // 10 * 60 * 1000 = 600000 milliseconds, the same fallback getSessionTime returns.
            sessionTime = 10 * 60 * 1000L;
        }
    }

    /**
     * Calls setDefaults on the passed object before serializing, so the caller's instance is
     * changed too; a null or invalid argument returns null without serializing.
     */
    public static String toJson(BottomBarDfp spfcbnr) {

        try {
            if (spfcbnr != null && spfcbnr.isValid()) {
                spfcbnr.setDefaults();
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

    @SerializedName("ad_unit")
    private String adUnit;

    @SerializedName("refresh_interval")
    private Long refreshInterval;

    // List of supported templates
    @SerializedName("templates")
    private Set<String> templates;

    // fields with defaults
    @SerializedName("max_ads")
    private Integer maxAds;

    @SerializedName("session_max_ads")
    private Integer sessionMaxAds;

    @SerializedName("session_time")
    private Long sessionTime;

    @SerializedName("notification_ad_unit")
    private String notificationAdUnit;

    //====================================================================================
    //                      equals/hashcode
    //====================================================================================

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BottomBarDfp that = (BottomBarDfp) o;

        // adUnit and refreshInterval are dereferenced without null checks, so both must be set;
        // isValid guarantees that for instances returned by fromJson. The remaining fields go
        // through Utilities.equalsSafe.
        if (!adUnit.equals(that.adUnit)) {
            return false;
        }

        if (!refreshInterval.equals(that.refreshInterval)) {
            return false;
        }

        if (!Utilities.equalsSafe(templates, that.templates)) {
            return false;
        }

        if (!Utilities.equalsSafe(maxAds, that.maxAds)) {
            return false;
        }

        if (!Utilities.equalsSafe(sessionMaxAds, that.sessionMaxAds)) {
            return false;
        }

        if (!Utilities.equalsSafe(sessionTime, that.sessionTime)) {
            return false;
        }

        return Utilities.equalsSafe(notificationAdUnit, that.notificationAdUnit);

    }

    @Override
    public int hashCode() {
        // Follows the same dereference rule as equals for the first two fields; null optional
        // fields add 0 in the 31-multiplier chain, which keeps hashCode consistent with equals.
        int result = adUnit.hashCode();
        result = 31 * result + refreshInterval.hashCode();
        result = 31 * result + (templates != null ? templates.hashCode() : 0);
        result = 31 * result + (maxAds != null ? maxAds.hashCode() : 0);
        result = 31 * result + (sessionMaxAds != null ? sessionMaxAds.hashCode() : 0);
        result = 31 * result + (sessionTime != null ? sessionTime.hashCode() : 0);
        result = 31 * result + (notificationAdUnit != null ? notificationAdUnit.hashCode() : 0);
        return result;
    }


    //====================================================================================
    //                      Instance methods
    //====================================================================================

    public boolean isValid() {
        // Example: adUnit "a", refreshInterval 30 and templates {"x"} is invalid because filtering
        // leaves an empty set; adding TEMPLATE_ID to templates makes it valid.
        return !TextUtils.isEmpty(adUnit) && refreshInterval != null
                && !Utilities.isNullOrEmpty(getValidTemplates(templates));
    }

    private static boolean isValidTemplate(String template) {
        return TEMPLATE_ID.equals(template);
    }

    //====================================================================================
    //                      Getters/Setters
    //====================================================================================

    public String getAdUnit() {
        return adUnit;
    }

    public int getMaxAds() {
        // Falls back to 50 when maxAds is null or negative; instances that went through
        // setDefaults already hold 10 in that case.
        return maxAds != null && maxAds >= 0 ? maxAds : 50;
    }

    public String getNotificationAdUnit() {
        // A null or empty notificationAdUnit falls back to adUnit.
        return TextUtils.isEmpty(notificationAdUnit) ? getAdUnit() : notificationAdUnit;
    }

    public Long getRefreshInterval() {
        return refreshInterval;
    }

    public int getSessionMaxAds() {
        return sessionMaxAds != null && sessionMaxAds >= 0 ? sessionMaxAds : 100;
    }

    public long getSessionTime() {
        return sessionTime != null && sessionTime >= 0 ? sessionTime : 600000L; // 10 minutes
    }

    public Set<String> getTemplates() {
        // Returns the field itself: after setDefaults it holds only accepted template ids,
        // otherwise whatever was parsed, possibly null.
        return templates;
    }

}
