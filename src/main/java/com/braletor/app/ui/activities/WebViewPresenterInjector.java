/*
 * Static setter for WebViewPresenter's analytics field, used by its pause and resume handlers.
 */
package com.braletor.app.ui.activities;

import app.analytics.AnalyticsManager;

public final class WebViewPresenterInjector {

    public static void setAnalytics(WebViewPresenter instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }
}
