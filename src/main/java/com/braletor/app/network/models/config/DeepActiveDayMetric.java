/*
 * Represents one pair of day counts from the config and converts whole lists of them to and from
 * JSON through the application preferences object. Both conversions return null on null or empty
 * input and on any caught exception or IncompatibleClassChangeError, which they log. Neither
 * conversion validates the entries.
 */
package com.braletor.app.network.models.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.braletor.app.application.InShortsApp;

import java.util.List;

import app.util.Logger;

public class DeepActiveDayMetric {

    //====================================================================================
    //                      Static Fields
    //====================================================================================

    private static final String TAG = "DeepActiveDayMetric";

    //====================================================================================
    //                      Static Methods
    //====================================================================================

    public static List<DeepActiveDayMetric> fromJson(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                // The anonymous TypeToken subclass captures List<DeepActiveDayMetric> as a full
                // generic type, so each element is built as this class rather than as a generic
                // map.
                return InShortsApp.getInstance().getPreferences().fromJson(json, new
                        TypeToken<List<DeepActiveDayMetric>>() {
                        }.getType());
            }
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable(TAG, "exception in fromJson", e);
        }
        return null;
    }

    public static String toJson(List<DeepActiveDayMetric> deepActiveDayMetrics) {
        try {
            // A null list gives null, while an empty list is still serialized.
            if (deepActiveDayMetrics != null) {
                return InShortsApp.getInstance().getPreferences().toJson(deepActiveDayMetrics);
            }
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.logErrorWithThrowable(TAG, "exception in toJson", e);
        }
        return null;
    }

    //====================================================================================
    //                      Constructor
    //====================================================================================

    public DeepActiveDayMetric(Integer deepActiveDay, Integer cutoffDay) {
        // Both values may be null; nothing here checks them or how they relate to each other.
        this.deepActiveDay = deepActiveDay;
        this.cutoffDay = cutoffDay;
    }

    //====================================================================================
    //                      Getters
    //====================================================================================

    public Integer getCutoffDay() {
        return cutoffDay;
    }

    public Integer getDeepActiveDay() {
        return deepActiveDay;
    }

    //====================================================================================
    //                      Instance fields
    //====================================================================================

    @SerializedName("deep_active_day")
    private final Integer deepActiveDay;

    /**
     * Both fields are final and have only getters, so this class offers no way to change a metric
     * after it is built.
     */
    @SerializedName("cutoff_day")
    private final Integer cutoffDay;
}
