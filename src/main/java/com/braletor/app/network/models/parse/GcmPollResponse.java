/*
 * Carries one notification fetched by polling. Its keys are camelCase, unlike the snake_case keys
 * of the other models. The data field is a JSON string, not an object, and SuperNotificationModel
 * parses it into a NotificationModel.
 */
package com.braletor.app.network.models.parse;

import com.google.gson.annotations.SerializedName;

public class GcmPollResponse {
    @SerializedName("eventName")
    private String eventName;
    @SerializedName("action")
    private String action;
    @SerializedName("pushId")
    private String pushId;
    /**
     * Kept as the raw string; nothing here parses it into a time.
     */
    @SerializedName("pushTime")
    private String pushTime;
    @SerializedName("data")
    private String data;

    public GcmPollResponse() {
    }

    public GcmPollResponse(String eventName, String action, String pushId, String pushTime, String data) {
        this.eventName = eventName;
        this.action = action;
        this.pushId = pushId;
        this.pushTime = pushTime;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }

    public String getEventName() {
        return eventName;
    }

    public String getPushId() {
        return pushId;
    }

    public String getPushTime() {
        return pushTime;
    }


}
