/*
 * Static setters that write the analytics tracker and read-history repository into
 * NotificationCancelBroadcastReceiver's package-private fields, which its onReceive uses after
 * injection.
 */
package com.braletor.app.receivers;

import app.analytics.AnalyticsManager;
import app.feed.ReadHistoryRepository;

public final class NotificationCancelReceiverInjector {
    public static void setCancelTracker(NotificationCancelBroadcastReceiver receiver, AnalyticsManager cancelTracker) {
        receiver.cancelTracker = cancelTracker;
    }

    public static void setNotificationRepository(NotificationCancelBroadcastReceiver receiver, ReadHistoryRepository notificationRepository) {
        receiver.notificationRepository = notificationRepository;
    }
}
