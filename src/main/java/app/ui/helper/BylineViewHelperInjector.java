/*
 * Static setter that assigns a BylineViewHelper's AppPreferences field from outside.
 */
package app.ui.helper;

import app.notification.AppPreferences;

public final class BylineViewHelperInjector {
  public static void injectRepository(BylineViewHelper helper, AppPreferences repository) {
    helper.repository = repository;
  }
}
