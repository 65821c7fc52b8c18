/*
 * Assigns the repository, analytics and preferences to the topic result adapter's package-private
 * injected fields from outside the class, one static setter per field.
 */
package app.search.adapters;

import app.analytics.AnalyticsManager;
import app.feed.SearchRepository;
import app.notification.AppPreferences;

public final class TopicResultBinder {

    public static void setAnalytics(TopicResultAdapter instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }

    public static void setPreferences(TopicResultAdapter instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void setRepository(TopicResultAdapter instance, SearchRepository repository) {
        instance.repository = repository;
    }
}
