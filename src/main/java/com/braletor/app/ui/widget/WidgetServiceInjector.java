/*
 * Static setters that assign the feed manager and the preferences directly to WidgetService's
 * package-private injected fields.
 */
package com.braletor.app.ui.widget;

import app.feed.FeedManager;

import app.notification.AppPreferences;

public final class WidgetServiceInjector {
  public static void injectFeedRepository(WidgetService INSTANCE, FeedManager feedRepository) {
    INSTANCE.feedRepository = feedRepository;
  }

  public static void injectSettings(WidgetService INSTANCE, AppPreferences settings) {
    INSTANCE.settings = settings;
  }
}
