/*
 * Sets each of SearchPresenter's three injected dependencies from outside, one static method per
 * field, reaching the package-private fields because both classes share a package.
 */
package com.braletor.app.ui.customView.search;

import app.analytics.AnalyticsManager;
import app.feed.SearchRepository;
import app.notification.AppPreferences;

public final class SearchPresenterInjector {

    public static void injectAnalytics(SearchPresenter target, AnalyticsManager controller) {
        target.analytics = controller;
    }

    public static void injectUserSession(SearchPresenter target, AppPreferences controller) {
        target.userSession = controller;
    }

    public static void injectSearchRepository(SearchPresenter target, SearchRepository controller) {
        target.searchRepository = controller;
    }
}
