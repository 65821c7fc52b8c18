/*
 * Request body carrying a list of TagSync entries under the tags key.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

import com.braletor.app.network.models.relevancy.TagSync;

import java.util.List;

public class SyncTagsRequest {

    /**
     * The field is public and mutable, and the constructor stores the caller's list without
     * copying it.
     */
    @SerializedName("tags")
    public List<TagSync> tags;

    public SyncTagsRequest(List<TagSync> tags) {
        this.tags = tags;
    }

    public List<TagSync> getTags() {
        return tags;
    }
}
