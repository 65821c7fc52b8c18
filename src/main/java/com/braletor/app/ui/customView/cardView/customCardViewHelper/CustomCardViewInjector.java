/*
 * Sets the three dependencies of CustomCardViewJSInterface by writing its package-private fields
 * directly; each setter overwrites any earlier value and does no null check.
 */
package com.braletor.app.ui.customView.cardView.customCardViewHelper;

import app.analytics.AnalyticsManager;
import json.JsonParser;
import app.notification.AppPreferences;

public final class CustomCardViewInjector {
    public static void setAnalytics(
            CustomCardViewJSInterface target, AnalyticsManager analytics) {
        target.analytics = analytics;
    }

    public static void setJsonParser(
            CustomCardViewJSInterface target, JsonParser jsonParser) {
        target.jsonParser = jsonParser;
    }

    public static void setDeviceInfo(
            CustomCardViewJSInterface target, AppPreferences deviceInfo) {
        target.deviceInfo = deviceInfo;
    }
}
