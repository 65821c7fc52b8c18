/*
 * Static setters that assign the sync scheduler and preferences fields of a HomeActivity from the
 * same package.
 */
package com.braletor.app.ui.activities;

import app.notification.AppPreferences;
import sync.SyncScheduler;

/**
 * Field setters for {@link HomeActivity}.
 */
public final class HomeActivityRouteWriter {
  public static void setRouteCache(HomeActivity target, SyncScheduler newValue) {
    target.syncScheduler = newValue;
  }

  public static void setMenuState(HomeActivity target, AppPreferences newValue) {
    target.preferences = newValue;
  }
}
