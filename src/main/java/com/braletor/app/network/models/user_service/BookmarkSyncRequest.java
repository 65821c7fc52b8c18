package com.braletor.app.network.models.user_service;

import c6.c_2;

import java.util.List;

/**
 * Sends set and removed bookmarks together with a paging limit and offset. There are no getters,
 * and fields are set only through the constructor.
 */
public class BookmarkSyncRequest {

    @c_2("bookmarks")
    private List<BookmarkItem> bookmarks;

    @c_2("un_bookmarks")
    private List<BookmarkItem> unBookmarks;

    @c_2("max_limit")
    private int maxLimit;

    @c_2("offset")
    private String offset;

    public BookmarkSyncRequest() {

    }

    public BookmarkSyncRequest(List<BookmarkItem> bookmarks, List<BookmarkItem> unBookmarks, int maxLimit, String offset) {
        this.bookmarks = bookmarks;
        this.unBookmarks = unBookmarks;
        this.maxLimit = maxLimit;
        this.offset = offset;
    }

}
