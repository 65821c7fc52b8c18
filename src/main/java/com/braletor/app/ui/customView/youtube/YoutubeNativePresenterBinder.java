/*
 * Static setters that store the analytics manager and the preference store into the presenter's
 * package-private fields.
 */
package com.braletor.app.ui.customView.youtube;

import app.analytics.AnalyticsManager;
import app.notification.AppPreferences;

public final class YoutubeNativePresenterBinder {

    public static void injectAnalytics(YoutubeNativePresenter youtubeNativePresenter, AnalyticsManager analytics) {
        youtubeNativePresenter.analytics = analytics;
    }

    /**
     * Playback reads this for the autoplay and mute choices.
     */
    public static void injectSettings(YoutubeNativePresenter youtubeNativePresenter, AppPreferences appPreferences) {
        youtubeNativePresenter.settings = appPreferences;
    }
}
