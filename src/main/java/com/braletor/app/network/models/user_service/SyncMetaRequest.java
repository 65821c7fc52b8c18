package com.braletor.app.network.models.user_service;

import c6.c_2;

import java.util.List;

/**
 * Carries the same bookmark and like event lists as NewsEventsRequest, without the paging fields.
 */
public class SyncMetaRequest {

    @c_2("bookmarks")
    private List<NewsEventWithType> bookmarks;

    @c_2("likes")
    private List<NewsEventWithType> likes;

    public SyncMetaRequest() {
    }

    public SyncMetaRequest(List<NewsEventWithType> bookmarks, List<NewsEventWithType> likes) {
        this.bookmarks = bookmarks;
        this.likes = likes;
    }
}
