/*
 * Sets each of SettingsPresenter's three injected dependencies from outside, one static method per
 * field, reaching the package-private fields because both classes share a package.
 */
package com.braletor.app.ui.customView.search;

import app.analytics.AnalyticsManager;
import app.feed.UserDataRepository;
import app.notification.AppPreferences;

public final class SettingsPresenterInjector {

    public static void injectAnalytics(SettingsPresenter target, AnalyticsManager controller) {
        target.analytics = controller;
    }

    public static void injectUserSession(SettingsPresenter target, AppPreferences controller) {
        target.userSession = controller;
    }

    public static void injectDataStore(SettingsPresenter target, UserDataRepository controller) {
        target.dataStore = controller;
    }
}
