/*
 * Static setters that assign each of NotificationJob's four @Inject fields directly. They rely on
 * package-private field access, so they must stay in the same package as the job.
 */
package com.braletor.app.jobs;

import app.analytics.AnalyticsManager;
import app.feed.ReadHistoryRepository;
import app.notification.AppPreferences;
import app.notification.NewsNotifier;

public final class NotificationJobInjector {

    public static void injectAnalytics(NotificationJob target, AnalyticsManager value) {
        target.analyticsLogger = value;
    }

    public static void injectNotificationService(NotificationJob target,
                                                 ReadHistoryRepository value) {
        target.notificationService = value;
    }

    public static void injectSharedHelper(NotificationJob target, NewsNotifier value) {
        target.sharedHelper = value;
    }

    public static void injectPreferences(NotificationJob target, AppPreferences value) {
        target.preferences = value;
    }
}
