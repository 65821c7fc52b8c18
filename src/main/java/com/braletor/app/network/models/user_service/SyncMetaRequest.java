/*
 * Request body that uploads bookmark and like events, each list built by NewsEventWithType,
 * without the maximum count and offset that NewsEventsRequest adds.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncMetaRequest {

    @SerializedName("bookmarks")
    private List<NewsEventWithType> bookmarks;

    @SerializedName("likes")
    private List<NewsEventWithType> likes;

    public SyncMetaRequest() {
    }

    public SyncMetaRequest(List<NewsEventWithType> bookmarks, List<NewsEventWithType> likes) {
        this.bookmarks = bookmarks;
        this.likes = likes;
    }
}
