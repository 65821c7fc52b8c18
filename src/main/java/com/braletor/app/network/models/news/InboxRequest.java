package com.braletor.app.network.models.news;

import c6.c_2;

import java.util.List;

public class InboxRequest {

    @c_2("read_hash_ids")
    private List<String> readHashIds;

    @c_2("read_card_ids")
    private List<String> readCardIds;

    @c_2("offset")
    private Integer offset;

    @c_2("page_size")
    private Integer pageSize;

    @c_2("feed_id")
    private String feedId;

    /**
     * offset and pageSize are boxed, so any of these arguments may be null.
     */
    public InboxRequest(List<String> readHashIds,
                        List<String> readCardIds,
                        Integer offset,
                        Integer pageSize,
                        String feedId) {
        this.readHashIds = readHashIds;
        this.readCardIds = readCardIds;
        this.offset = offset;
        this.pageSize = pageSize;
        this.feedId = feedId;
    }

    /**
     * Leaves offset, pageSize and feedId null.
     */
    public InboxRequest(List<String> readHashIds, List<String> readCardIds) {
        this.readHashIds = readHashIds;
        this.readCardIds = readCardIds;
    }

    public InboxRequest() {
    }

}
