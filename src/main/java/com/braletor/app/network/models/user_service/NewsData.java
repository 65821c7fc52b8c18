package com.braletor.app.network.models.user_service;

import c6.c_2;

import com.braletor.app.network.models.news.MetadataItem;
import com.braletor.app.network.models.poll.PollResult;

public class NewsData {

    @c_2("hash_id")
    private String hashId;

    /**
     * All counters and details are boxed, so absent values stay null rather than 0. Unboxing a
     * null throws.
     */
    @c_2("like_details")
    private Long likeDetails;

    @c_2("bookmark_details")
    private Long bookmarkDetails;

    @c_2("like_count")
    private Integer likeCount;

    @c_2("version")
    private Integer version;

    @c_2("poll_answer")
    private PollResult pollAnswer;

    public NewsData(String hashId, Long likeDetails, Long bookmarkDetails, Integer likeCount, Integer version, PollResult pollAnswer) {
        this.hashId = hashId;
        this.likeDetails = likeDetails;
        this.bookmarkDetails = bookmarkDetails;
        this.likeCount = likeCount;
        this.version = version;
        this.pollAnswer = pollAnswer;
    }

    /**
     * Copies hash id, like and bookmark details, like count and version. pollAnswer stays null.
     * metadataItem must be non-null.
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
