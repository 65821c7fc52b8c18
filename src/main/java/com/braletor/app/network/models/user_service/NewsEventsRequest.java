package com.braletor.app.network.models.user_service;

import c6.c_2;

import java.util.List;

/**
 * Combines paging with uploaded bookmark and like events. maxLimit is boxed, so it can be left
 * null.
 */
public class NewsEventsRequest {

    @c_2("max_limit")
    private Integer maxLimit;

    @c_2("offset")
    private String offset;

    @c_2("bookmarks")
    private List<NewsEventWithType> bookmarks;

    @c_2("likes")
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
