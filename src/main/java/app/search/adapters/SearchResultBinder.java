/*
 * Assigns analytics and preferences to the search result adapter's package-private injected fields
 * from outside the class.
 */
package app.search.adapters;

import app.analytics.AnalyticsManager;
import app.notification.AppPreferences;

public final class SearchResultBinder {

    public static void setAnalytics(SearchResultAdapter instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }

    public static void setPreferences(SearchResultAdapter instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
