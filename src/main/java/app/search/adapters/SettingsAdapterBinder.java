/*
 * Assigns preferences to the settings adapter's package-private injected field from outside the
 * class.
 */
package app.search.adapters;

import app.notification.AppPreferences;

public final class SettingsAdapterBinder {

    public static void setPreferences(SettingsOptionsAdapter instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
