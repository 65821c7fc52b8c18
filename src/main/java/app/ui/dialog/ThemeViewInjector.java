/*
 * Static helper assigning a RelevancyDialog's AppPreferences field from within the package.
 */
package app.ui.dialog;

import app.notification.AppPreferences;

public final class ThemeViewInjector {
    public static void injectThemeManager(RelevancyDialog instance, AppPreferences themeManager) {
        instance.themeManager = themeManager;
    }
}
