/*
 * Static setters that fill OnAppKilledService's package-private activityTracker and userSession
 * fields; both must be set before onDestroy or onTaskRemoved runs.
 */
package com.braletor.app.common;

import app.analytics.AnalyticsManager;
import app.notification.AppPreferences;

public final class OnAppKilledServiceInjector {
  public static void setActivityTracker(OnAppKilledService instance,
      AnalyticsManager activityTracker) {
    instance.activityTracker = activityTracker;
  }

  public static void setUserSession(OnAppKilledService instance, AppPreferences userSession) {
    instance.userSession = userSession;
  }
}
