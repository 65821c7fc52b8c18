/*
 * Outbound record of one tag's relevancy and sync time, built from the app's RelevancyTag by
 * copying its tag, relevancy and sync time.
 */
package com.braletor.app.network.models.relevancy;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.model.RelevancyTag;

public class TagSync {
    @SerializedName("tag_id")
    public String tagId;

    @SerializedName("relevancy")
    public String relevancy;

    @SerializedName("sync_time")
    public Long syncTime;

    public static TagSync fromRelevancyTag(RelevancyTag relevancyTag) {
        // getTag fills tagId, so the tag of a RelevancyTag is sent under the "tag_id" key.
        return new TagSync(relevancyTag.getTag(),
                relevancyTag.getRelevancy(),
                relevancyTag.getSyncTime());
    }

    /**
     * Converts element by element into a new list in the same order. An empty list gives an empty
     * list, and a null list throws NullPointerException at the loop.
     */
    public static List<TagSync> fromRelevancyTag(List<RelevancyTag> tags) {
        List<TagSync> tagSyncs = new ArrayList<>();
        for (RelevancyTag tag : tags) {
            tagSyncs.add(fromRelevancyTag(tag));
        }
        return tagSyncs;
    }

    public TagSync(String tagId, String relevancy, Long syncTime) {
        this.tagId = tagId;
        this.relevancy = relevancy;
        this.syncTime = syncTime;
    }

    public String getRelevancy() {
        return relevancy;
    }

    public Long getSyncTime() {
        return syncTime;
    }

    public String getTagId() {
        return tagId;
    }

}
