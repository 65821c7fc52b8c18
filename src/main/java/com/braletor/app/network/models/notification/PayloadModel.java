/*
 * Wrapper for the "payload" object of a notification, holding only the nested news item that
 * NotificationModel can lift to its top level.
 */
package com.braletor.app.network.models.notification;

import com.google.gson.annotations.SerializedName;

import com.braletor.app.network.models.news.NewsFromApi;

public class PayloadModel {
    @SerializedName("news")
    private NewsFromApi news;

    public NewsFromApi getNews() {
        return news;
    }
}
