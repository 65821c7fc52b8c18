/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message's data is turned into a
 * notification model and passed with read state and two dependencies to NotificationHandler, and
 * each new registration token is saved and sent on to AppsFlyer. The app component fills the four
 * dependency fields in onCreate, so every callback depends on onCreate having run first.
 */
package com.braletor.app.fcm;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.notification.SuperNotificationModel;

import app.feed.ReadHistoryRepository;
import app.notification.AppPreferences;
import app.notification.NewsNotifier;
import app.notification.NotificationHandler;
import app.model2.NotificationInfo;
import scheduler.RunIcon;
import app.util.Logger;

import java.util.Map;

public class FcmListenerService extends FirebaseMessagingService {


    ReadHistoryRepository notificationManager;

    AppPreferences tokenRepository;

    RunIcon tokenManager;

    NewsNotifier notificationSettings;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A null message ends processing and no notification is sent.
        if (remoteMessage == null) return;

        final Map<String, String> data = remoteMessage.getData();
        // Null when the payload cannot be turned into a model; that null is still passed on to
        // sendNotification.
        final SuperNotificationModel notificationModel = getNotificationModel(data);

        final NotificationInfo notificationInfo = NotificationInfo.createGcm();
        // Marked read when the app already has started activities at the time the message arrives.
        final boolean isRead = InShortsApp.getInstance().hasStartedActivities();
        notificationInfo.setRead(isRead);
        NotificationHandler.sendNotification(notificationModel, notificationInfo, notificationManager, notificationSettings);
    }


    private SuperNotificationModel getNotificationModel(Map<String, String> data) {
        final SuperNotificationModel notificationModel;
        try {
            notificationModel = new SuperNotificationModel(data);
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.d("FcmListenerService", "caught exception in getNotificationModel", e);
            return null;
        }
        return notificationModel;
    }


    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The token is stored before the uninstall-token update, so the saved value is current
        // even if that update fails.
        tokenRepository.setFcmRegistrationToken(s);
        updateUninstallToken(s);
    }

    private void updateUninstallToken(String s) {
        tokenManager.s();
        AppsFlyerLib.getInstance()
                .updateServerUninstallToken(getApplicationContext(), s);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // fills the service's dependency fields
        InShortsApp.getInstance().getAppComponent().inject(this);
    }
}
