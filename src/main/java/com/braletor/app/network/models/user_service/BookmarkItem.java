/*
 * Moves bookmarks between the app's Bookmark model and the JSON shape sent to and read from the
 * server, carrying only a hash id and an event time. The static from methods build items from
 * Bookmark objects for upload. convert builds a Bookmark back from a received item, with the
 * caller supplying the bookmarked and synced flags.
 */
package com.braletor.app.network.models.user_service;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.model.Bookmark;

import app.util.Utilities;

public class BookmarkItem {

    @SerializedName("hash_id")
    private String hashId;

    /**
     * eventTime is a primitive long, so a reply without event_time reads as 0.
     */
    @SerializedName("event_time")
    private long eventTime;

    public static BookmarkItem from(Bookmark bookmark) {
        if (bookmark == null) {
            return null;
        }
        // The hash id is copied as it is, even when empty; only convert() checks it.
        return new BookmarkItem(bookmark.getHashId(), Utilities.firstNonNull(bookmark.getEventTime(), 0L));
    }

    public Bookmark convert(boolean bookmarked, boolean synced) {
        // A null or empty hash id yields null, so callers must handle a missing Bookmark.
        if (TextUtils.isEmpty(hashId)) {
            return null;
        }
        // The first argument is null; bookmarked and synced come from the caller, not from the
        // JSON.
        return new Bookmark(null, hashId, bookmarked, eventTime, synced);
    }

    public BookmarkItem() {
    }

    public BookmarkItem(String hashId, long eventTime) {
        this.hashId = hashId;
        this.eventTime = eventTime;
    }

    public static List<BookmarkItem> from(List<Bookmark> bookmarks) {
        List<BookmarkItem> bookmarkItems = new ArrayList<>();
        // Returns a new empty list instead of null when Utilities.isNullOrEmpty holds for the
        // input.
        if (Utilities.isNullOrEmpty(bookmarks)) {
            return bookmarkItems;
        }
        for (Bookmark bookmark : bookmarks) {
            // A null bookmark gives a null item from from(Bookmark), and that item is left out of
            // the result.
            BookmarkItem bookmarkItem = BookmarkItem.from(bookmark);
            if (bookmarkItem != null) {
                bookmarkItems.add(bookmarkItem);
            }
        }
        return bookmarkItems;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getHashId() {
        return hashId;
    }
}
