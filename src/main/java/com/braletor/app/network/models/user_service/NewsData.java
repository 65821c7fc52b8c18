/*
 * Holds the server-side details of one news item keyed by hash id: like and bookmark details, like
 * count, version and a poll answer. It is read from replies such as FetchMetaResponse and
 * NewsEventsResponse, and it can also be built from a MetadataItem. Every number field is boxed,
 * so each can be null when the JSON leaves it out.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

import com.braletor.app.network.models.news.MetadataItem;
import com.braletor.app.network.models.poll.PollResult;

public class NewsData {

    @SerializedName("hash_id")
    private String hashId;

    @SerializedName("like_details")
    private Long likeDetails;

    @SerializedName("bookmark_details")
    private Long bookmarkDetails;

    @SerializedName("like_count")
    private Integer likeCount;

    @SerializedName("version")
    private Integer version;

    @SerializedName("poll_answer")
    private PollResult pollAnswer;

    /**
     * Stores each argument as given, nulls included.
     */
    public NewsData(String hashId, Long likeDetails, Long bookmarkDetails, Integer likeCount, Integer version, PollResult pollAnswer) {
        this.hashId = hashId;
        this.likeDetails = likeDetails;
        this.bookmarkDetails = bookmarkDetails;
        this.likeCount = likeCount;
        this.version = version;
        this.pollAnswer = pollAnswer;
    }

    /**
     * Copies five fields from the metadata item; pollAnswer is not set and stays null. A null
     * metadataItem throws a NullPointerException at the first getter call.
     */
    public NewsData(MetadataItem metadataItem) {
        this.hashId = metadataItem.getHashId();
        this.likeDetails = metadataItem.getLikeDetails();
        this.bookmarkDetails = metadataItem.getBookmarkDetails();
        this.likeCount = metadataItem.getLikeCount();
        this.version = metadataItem.getVersion();
    }

    public NewsData() {
    }

    public Long getBookmarkDetails() {
        return bookmarkDetails;
    }

    public String getHashId() {
        return hashId;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Long getLikeDetails() {
        return likeDetails;
    }

    public PollResult getPollAnswer() {
        return pollAnswer;
    }

    public Integer getVersion() {
        return version;
    }
}
