/*
 * Static setters that put the analytics manager and the preferences straight into WidgetProvider's
 * package-private injected fields.
 */
package com.braletor.app.ui.widget;

import app.analytics.AnalyticsManager;

import app.notification.AppPreferences;

public final class WidgetProviderInjector {
  public static void injectFeedLoader(WidgetProvider INSTANCE, AnalyticsManager feedLoader) {
    INSTANCE.feedLoader = feedLoader;
  }

  public static void injectSettings(WidgetProvider INSTANCE, AppPreferences settings) {
    INSTANCE.settings = settings;
  }
}
