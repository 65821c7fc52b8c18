/*
 * Gson-mapped inbox request that lists news hash ids and card ids already read, with an optional
 * offset, page size and feed id.
 */
package com.braletor.app.network.models.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InboxRequest {

    @SerializedName("read_hash_ids")
    private List<String> readHashIds;

    @SerializedName("read_card_ids")
    private List<String> readCardIds;

    @SerializedName("offset")
    private Integer offset;

    @SerializedName("page_size")
    private Integer pageSize;

    @SerializedName("feed_id")
    private String feedId;

    /**
     * The full form sets every field; the two-list form below sets only the read lists.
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
     * Leaves offset, pageSize and feedId null; under Gson's default settings those keys are then
     * left out of the serialized body.
     */
    public InboxRequest(List<String> readHashIds, List<String> readCardIds) {
        this.readHashIds = readHashIds;
        this.readCardIds = readCardIds;
    }

    public InboxRequest() {
    }

}
