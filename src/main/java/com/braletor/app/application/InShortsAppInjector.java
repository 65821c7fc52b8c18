/*
 * Static setters that assign InShortsApp's package-private injected fields from outside the class,
 * one setter per field. They must all have run before onCreate's start-up calls or any lifecycle
 * callback touches these fields, because those code paths use them without null checks.
 */
package com.braletor.app.application;

import ads.StackAdsManager;

import app.analytics.AnalyticsManager;
import app.notification.AppInitializer;
import app.notification.AppPreferences;
import app.notification.StartupTasks;

import settings.AppSettings;

public final class InShortsAppInjector {
  public static void setAppInitializer(InShortsApp instance, AppInitializer appInitializer) {
    instance.appInitializer = appInitializer;
  }

  public static void setActivityTracker(InShortsApp instance, AnalyticsManager activityTracker) {
    instance.activityTracker = activityTracker;
  }

  public static void setPreferences(InShortsApp instance, AppSettings preferences) {
    instance.preferences = preferences;
  }

  public static void setUserSession(InShortsApp instance, AppPreferences userSession) {
    instance.userSession = userSession;
  }

  public static void setStartupTasks(InShortsApp instance, StartupTasks startupTasks) {
    instance.startupTasks = startupTasks;
  }

  public static void setSessionManager(InShortsApp instance, StackAdsManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
