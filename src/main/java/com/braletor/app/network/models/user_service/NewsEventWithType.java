/*
 * Turns local bookmark and like records into events for sync requests. Each event holds a hash id,
 * an event time and a signed event type. The list helpers map each record through the matching
 * from method, and their results go into NewsEventsRequest or SyncMetaRequest.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.model.Bookmark;
import app.model.NewsSource;

import app.util.Utilities;

public class NewsEventWithType {

    @SerializedName("hash_id")
    private String hashId;

    @SerializedName("event_time")
    private Long eventTime;

    /**
     * The JSON key is spelled eventType, unlike the snake-case keys beside it, so renaming it
     * changes what is sent.
     */
    @SerializedName("eventType")
    private Integer eventType;

    // Event type is 1 when the bookmark is set, -1 when it was removed.
    public static NewsEventWithType from(Bookmark bookmark) {
        // The event time is passed through as a Long with no default, so it may be null.
        return new NewsEventWithType(bookmark.getHashId(), bookmark.getEventTime(),
                Utilities.firstNonNull(bookmark.isBookmarked(), false) ? 1 : -1);
    }

    /**
     * Maps each bookmark to one event, in order and without filtering. A null list or a null
     * element throws a NullPointerException.
     */
    public static List<NewsEventWithType> fromBookmark(List<Bookmark> bookmarks) {
        List<NewsEventWithType> bookmarkItems = new ArrayList<>();
        for (Bookmark bookmark : bookmarks) {
            bookmarkItems.add(NewsEventWithType.from(bookmark));
        }
        return bookmarkItems;
    }

    /**
     * Maps each like to one event, in order, in the same way as fromBookmark, with the same
     * behaviour on a null list or element.
     */
    public static List<NewsEventWithType> fromNewsLiked(List<NewsSource> newsLikes) {
        List<NewsEventWithType> likeItems = new ArrayList<>();
        for (NewsSource newsLike : newsLikes) {
            likeItems.add(NewsEventWithType.from(newsLike));
        }
        return likeItems;
    }

    // Event type is 1 for a like, -1 when the like was withdrawn.
    public static NewsEventWithType from(NewsSource newsLike) {
        // As with bookmarks, the event time is passed through unchanged.
        return new NewsEventWithType(newsLike.getHashId(), newsLike.getEventTime(),
                Utilities.firstNonNull(newsLike.isLiked(), false) ? 1 : -1);
    }

    public NewsEventWithType() {
    }

    public NewsEventWithType(String hashId, Long eventTime, Integer eventType) {
        this.hashId = hashId;
        this.eventTime = eventTime;
        this.eventType = eventType;
    }
}
