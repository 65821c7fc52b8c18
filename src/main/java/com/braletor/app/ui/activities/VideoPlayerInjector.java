/*
 * Static setter for VideoPlayerPresenter's analytics field, used by its pause and resume handlers.
 */
package com.braletor.app.ui.activities;

import app.analytics.AnalyticsManager;

public final class VideoPlayerInjector {

    public static void setAnalytics(VideoPlayerPresenter instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }
}
