package com.braletor.app.network.models.user_service;

import c6.c_2;

import java.util.List;

/**
 * One page of bookmarks. The list and the offset are returned as held, and the list is null if it
 * was never set.
 */
public class BookmarksResponse {

    @c_2("bookmarks")
    private List<BookmarkItem> bookmarks;

    @c_2("offset")
    private String offset;

    @c_2("reload_required")
    private boolean reloadRequired;

    public BookmarksResponse() {

    }

    public BookmarksResponse(List<BookmarkItem> bookmarks, String offset, boolean reloadRequired) {
        this.bookmarks = bookmarks;
        this.offset = offset;
        this.reloadRequired = reloadRequired;
    }

    public List<BookmarkItem> getBookmarks() {
        return bookmarks;
    }

    public String getOffset() {
        return offset;
    }

    public boolean isReloadRequired() {
        return reloadRequired;
    }
}
