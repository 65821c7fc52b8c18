/*
 * Polls a repository for notification payloads in the background and shows each one. Three gates
 * come before the network call: a user-level disable flag, a push TTL deadline and a minimum gap
 * since the last poll. A non-empty poll result records the poll time and moves the TTL deadline
 * forward, so these gates hold back the next runs; an empty result leaves both values alone. Each
 * response becomes a SuperNotificationModel and is handed to NotificationHandler together with the
 * injected repository and notifier.
 */
package com.braletor.app.jobs;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.analytics.AnalyticsManager;
import app.feed.ReadHistoryRepository;
import app.model2.NotificationInfo;
import app.notification.AppPreferences;
import app.notification.NewsNotifier;
import app.notification.NotificationHandler;
import app.util.Logger;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.notification.SuperNotificationModel;
import com.braletor.app.network.models.parse.GcmPollResponse;

import java.util.List;

import javax.inject.Inject;

/**
 * NotificationJob is a Worker that polls for notifications and shows each one received.
 */
public class NotificationJob extends Worker {

    @Inject
    ReadHistoryRepository notificationService;
    @Inject
    NewsNotifier sharedHelper;
    @Inject
    AnalyticsManager analyticsLogger;

    @Inject
    AppPreferences preferences;

    @Override
    public Result doWork() {
        // The @Inject fields stay null until this call fills them, so it must come before any of
        // them is read.
        InShortsApp.getInstance().getAppComponent().inject(this);
        analyticsLogger.sendPollJobExecuted();
         final long lastCallTime;
        if (preferences.isPollNotificationDisabled()) {
            // poll cancelled for user
            return Result.success();
        }

        // A value of -1 means no deadline is stored; otherwise polling waits until the stored time
        // has passed. For example, a deadline of now + 60000 makes every run in the next minute
        // return early.
        if (preferences.getGcmPushTtlTime() != -1L &&
                System.currentTimeMillis() < preferences.getGcmPushTtlTime()) {
            return Result.success();
        }

        lastCallTime = preferences.getLastGcmPollingTime();
        // A negative elapsed value, as when the clock is set back, fails the elapsed >= 0 test and
        // lets the poll run. A poll made 10 minutes ago gives 600000 and returns early; one made
        // 30 minutes ago gives 1800000 and goes on.
        final long elapsed = System.currentTimeMillis() - lastCallTime;

        //dont call api if its called once in last 25 mins
        if (elapsed >= 0 && elapsed < 1500000) {
            return Result.success();
        }
        preferences.isPreferenceHdImage();
        try {
            // blockingFirst waits on the worker thread for the first emission; anything thrown
            // here is caught below and reported as Result.failure().
            final List<GcmPollResponse> responseList = (List) notificationService.loadPollResponses().blockingFirst();
            if (!responseList.isEmpty()) {
                // Both timestamps are set only for a non-empty list, so an empty poll leaves the
                // gates open for the next run.
                preferences.setLastGcmPollingTime(System.currentTimeMillis());
                // The new deadline is the current time plus the configured TTL duration, read
                // fresh from preferences.
                preferences.setGcmPushTtlTime(System.currentTimeMillis() + preferences
                        .getGcmPushTtlDuration());
                for (final GcmPollResponse response : responseList) {
                    SuperNotificationModel notification = null;
                    // Parsing is guarded per item, so a malformed response is logged and skipped
                    // without stopping the remaining ones.
                    try {
                        notification = new SuperNotificationModel(response);
                    } catch (Exception | IncompatibleClassChangeError ex) {
                        Logger
                                .logErrorWithThrowable("NotificationJob",
                                        "caught exception in parsing notification model",
                                        ex);
                    }
                    if (notification != null) {
                        final NotificationInfo item = NotificationInfo.createPoll();
                        // The read flag is taken from whether the app has started any activities
                        // at the moment the notification is built.
                        item.setRead(InShortsApp.getInstance().hasStartedActivities());
                        NotificationHandler.sendNotification(notification, item, notificationService, sharedHelper);
                    }
                }
                Log.d("NotificationJob", "DONE NOTIFICATIONS");

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("NotificationJob", ex.getMessage());
            return Result.failure();
        }
        return Result.success();

    }

    public NotificationJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
