/*
 * Handles the app's notification-cancelled broadcast. It rebuilds the notification data from the
 * intent and flags it read when the app has started activities. It then marks its push id read in
 * the repository and reports the cancellation to analytics.
 */
package com.braletor.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braletor.app.application.InShortsApp;

import app.analytics.AnalyticsManager;
import app.model2.NotificationInfo;
import app.feed.ReadHistoryRepository;

public class NotificationCancelBroadcastReceiver extends BroadcastReceiver {
    AnalyticsManager cancelTracker;
    ReadHistoryRepository notificationRepository;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection runs before the null check, so it happens for every broadcast delivered here.
        InShortsApp.getInstance().getAppComponent().injectNotificationCancelReceiver(this);

        if (intent == null)
            return;

        if ("com.braletor.app.NOTIFICATION_CANCELLED"
                .equals(intent.getAction())) {
            NotificationInfo data = NotificationInfo
                    .fromIntent(intent);

            data.setRead(
                    InShortsApp.getInstance().hasStartedActivities());

            // Repository errors are turned into completion by onErrorComplete, and the result is
            // not awaited, so analytics is sent right away.
            notificationRepository.markReadById(data.getPushId())
                    .onErrorComplete()
                    .subscribe();

            cancelTracker.sendNotificationCancelled(data);
        }
    }
}
