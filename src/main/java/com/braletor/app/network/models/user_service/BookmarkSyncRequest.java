/*
 * Request body for a bookmark sync, written to JSON under the serialized names: the items to add
 * and the items to remove, a maximum count and an offset string. There are no getters, and the
 * fields are set only by the constructor.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookmarkSyncRequest {

    @SerializedName("bookmarks")
    private List<BookmarkItem> bookmarks;

    @SerializedName("un_bookmarks")
    private List<BookmarkItem> unBookmarks;

    @SerializedName("max_limit")
    private int maxLimit;

    /**
     * offset is a String and is sent as given; BookmarksResponse reads back a String offset under
     * the same key.
     */
    @SerializedName("offset")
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
