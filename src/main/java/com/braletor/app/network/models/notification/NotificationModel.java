/*
 * Holds one push notification parsed from JSON, with each field bound to its snake_case key by
 * Gson's SerializedName. The news item can arrive at the top level under "news" or nested inside
 * "payload". setNewsFromPayload copies the nested item up, so it must run after parsing and before
 * getNews is read.
 */
package com.braletor.app.network.models.notification;

import com.google.gson.annotations.SerializedName;

import com.braletor.app.network.models.news.CustomCardFromApi;
import com.braletor.app.network.models.news.NewsFromApi;

import java.util.ArrayList;

public class NotificationModel {

    @SerializedName("event_name")
    private String eventName;
    @SerializedName("action")
    private String action;
    @SerializedName("news_hash_id")
    private ArrayList<String> newsHashIds;
    @SerializedName("notification_key")
    private String notificationKey;
    @SerializedName("alert")
    private String alert;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("news")
    private NewsFromApi news;
    /**
     * Primitive, so an absent key reads as false.
     */
    @SerializedName("full_news")
    private boolean fullNews;
    /**
     * The implicit no-argument constructor runs this initializer, so a missing key leaves it FALSE
     * rather than null.
     */
    @SerializedName("force_show")
    private Boolean forceShow = Boolean.FALSE;
    @SerializedName("analytics_type")
    private String analyticsType;
    @SerializedName("notification_type")
    private String notificationType;
    /**
     * Read from the key "push_id" inside this JSON. It is separate from the push id that
     * SuperNotificationModel takes from the outer message.
     */
    @SerializedName("push_id")
    private String previousPushId;
    @SerializedName("custom_card")
    private CustomCardFromApi customCard;
    @SerializedName("payload")
    private PayloadModel payloadModel;
    /**
     * Primitive, so an absent key reads as 0.
     */
    @SerializedName("ttl")
    private long gcmTtl;

    public String getAction() {
        return action;
    }

    public String getAlert() {
        return alert;
    }

    public String getAnalyticsType() {
        return analyticsType;
    }

    public CustomCardFromApi getCustomCard() {
        return customCard;
    }

    public String getEventName() {
        return eventName;
    }

    public Boolean getForceShow() {
        return forceShow;
    }

    public long getGcmTtl() {
        return gcmTtl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public NewsFromApi getNews() {
        return news;
    }

    public ArrayList<String> getNewsHashIds() {
        return newsHashIds;
    }

    public String getNotificationKey() {
        return notificationKey;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public PayloadModel getPayloadModel() {
        return payloadModel;
    }

    public String getPreviousPushId() {
        return previousPushId;
    }

    public boolean isFullNews() {
        return fullNews;
    }

    public void setNewsFromPayload() {
        // Replaces news only when both the payload and its news are present; otherwise the
        // top-level value stays. A second call changes nothing.
        if (payloadModel != null) {
            if (payloadModel.getNews() != null) {
                this.news = payloadModel.getNews();
            }
        }
    }
}
