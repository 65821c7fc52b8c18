/*
 * Builds a notification from either a key-value message map or a polled response. It pairs the
 * outer push id with the NotificationModel parsed from a JSON string through the app preferences'
 * fromJson.
 */
package com.braletor.app.network.models.notification;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.parse.GcmPollResponse;

import java.util.Map;

public class SuperNotificationModel {
    private static final String KEY_NOTIFICATION_DATA = "data";
    private static final String KEY_PUSH_ID = "push_id";

    private NotificationModel notificationModel;
    private String pushId;

    /**
     * Reads the push id from the "push_id" entry and the notification JSON from the "data" entry;
     * a missing "push_id" entry leaves pushId null.
     */
    public SuperNotificationModel(Map<String, String> data) {
        pushId = data.get(KEY_PUSH_ID);
        notificationModel = InShortsApp.getInstance().getPreferences()
                .fromJson(data.get(KEY_NOTIFICATION_DATA),
                        NotificationModel.class);
    }

    /**
     * Leaves both fields null.
     */
    public SuperNotificationModel() {
    }

    /**
     * Takes the same two pieces from the polled response's pushId and its data string.
     */
    public SuperNotificationModel(GcmPollResponse pollResponse) {
        pushId = pollResponse.getPushId();
        notificationModel = InShortsApp.getInstance().getPreferences()
                .fromJson(pollResponse.getData(),
                        NotificationModel.class);
    }

    public NotificationModel getNotificationModel() {
        return notificationModel;
    }

    public String getPushId() {
        return pushId;
    }

}
