/*
 * Request body for a paged news-event sync: a maximum count, an offset string, and the lists of
 * bookmark and like events that NewsEventWithType builds.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsEventsRequest {

    /**
     * maxLimit is a boxed Integer, unlike the int in BookmarkSyncRequest, so a null value is left
     * out of the JSON.
     */
    @SerializedName("max_limit")
    private Integer maxLimit;

    @SerializedName("offset")
    private String offset;

    @SerializedName("bookmarks")
    private List<NewsEventWithType> bookmarks;

    @SerializedName("likes")
    private List<NewsEventWithType> likes;

    public NewsEventsRequest() {
    }

    public NewsEventsRequest(Integer maxLimit, String offset, List<NewsEventWithType> bookmarks, List<NewsEventWithType> likes) {
        this.maxLimit = maxLimit;
        this.offset = offset;
        this.bookmarks = bookmarks;
        this.likes = likes;
    }
}
