/*
 * Receives Firebase push messages and turns each message's data map into a SuperNotificationModel.
 * It hands that model to NotificationDispatcher, together with the shared PushChannelManager and
 * the injected repository and config. Injection happens in onCreate, so both fields are set before
 * a message is handled.
 */
package com.braletor.app.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.notification.SuperNotificationModel;

import core.main.app.common.NotificationDispatcher;
import core.main.app.common.NotificationConfig;
import core.main.app.data.remote.NotificationRepository;
import core.main.app.push.PushChannelManager;
import core.main.app.util.Logger;

import java.util.Map;

import javax.inject.Inject;

/**
 * intercepts push notifications and triggers notifications via {@link NotificationDispatcher}
 *
 */
public class GcmListenerService extends FirebaseMessagingService {
    @Inject NotificationRepository notificationRepository;
    @Inject NotificationConfig notificationConfig;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            return;
        }
        // The model is built only from the data payload; any notification payload on the message
        // is not read here.
        Map<String, String> data = remoteMessage.getData();
        SuperNotificationModel notificationModel = createNotificationModel(data);
        PushChannelManager notificationManager = PushChannelManager.getInstance();
        // The singleton is initialised with the push context on every message, before dispatch
        // uses it.
        notificationManager.init(InShortsApp.getInstance().getPushContext());
        NotificationDispatcher.dispatch(notificationModel, notificationManager, notificationRepository, notificationConfig);
    }

    @Override public void onCreate() {
        super.onCreate();
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * extract {@link SuperNotificationModel}
     */
    private SuperNotificationModel createNotificationModel(Map<String, String> data) {
        // Any Exception or IncompatibleClassChangeError from parsing is logged and becomes a null
        // model, which onMessageReceived passes to the dispatcher unchanged.
        try {
            return new SuperNotificationModel(data);
        } catch (Exception | IncompatibleClassChangeError e) {
            Logger.error("GcmListenerService", "caught exception in getNotificationModel", e);
        }
        return null;
    }
}
