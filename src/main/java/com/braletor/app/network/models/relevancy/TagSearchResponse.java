/*
 * Reply to a tag search, listing the matching tags as full RelevancyTagDto entries, or null when
 * the key is absent.
 */
package com.braletor.app.network.models.relevancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TagSearchResponse {

    @SerializedName("tags")
    public List<RelevancyTagDto> tags;

    public TagSearchResponse(List<RelevancyTagDto> tags) {
        this.tags = tags;
    }

    public List<RelevancyTagDto> getTags() {
        return tags;
    }

}
