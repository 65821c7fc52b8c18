/*
 * Request body asking for tags by id; the list is sent as given under "tag_ids".
 */
package com.braletor.app.network.models.relevancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagSearchRequest {

    @SerializedName("tag_ids")
    public List<String> tagIds;

    public TagSearchRequest(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

}
