/*
 * Reply to a bookmark request, holding the bookmark items, an offset string and a reload flag.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookmarksResponse {

    @SerializedName("bookmarks")
    private List<BookmarkItem> bookmarks;

    @SerializedName("offset")
    private String offset;

    /**
     * reloadRequired is a primitive boolean, so a reply without the key reads as false.
     */
    @SerializedName("reload_required")
    private boolean reloadRequired;

    public BookmarksResponse() {

    }

    public BookmarksResponse(List<BookmarkItem> bookmarks, String offset, boolean reloadRequired) {
        this.bookmarks = bookmarks;
        this.offset = offset;
        this.reloadRequired = reloadRequired;
    }

    public List<BookmarkItem> getBookmarks() {
        // BookmarkItem.convert turns these items into Bookmark models; the list is null when the
        // reply has no bookmarks key.
        return bookmarks;
    }

    public String getOffset() {
        return offset;
    }

    public boolean isReloadRequired() {
        return reloadRequired;
    }
}
