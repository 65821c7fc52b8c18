/*
 * A lighter relevancy entry keyed by tag_id, with a relevancy value, rank, version and sync time;
 * RelevancyMeta holds a list of these.
 */
package com.braletor.app.network.models.relevancy;

import com.google.gson.annotations.SerializedName;

public class RelevancyTagNetwork {
    @SerializedName("tag_id")
    public String tagId;

    @SerializedName("relevancy")
    public String relevancy;

    /**
     * Boxed types here and below, so rank, version and syncTime are null when their keys are
     * missing.
     */
    @SerializedName("rank")
    public Integer rank;

    @SerializedName("version")
    public Integer version;

    @SerializedName("sync_time")
    public Long syncTime;


    public RelevancyTagNetwork(String tagId, String relevancy, Integer rank, Integer version, Long syncTime) {
        this.tagId = tagId;
        this.relevancy = relevancy;
        this.rank = rank;
        this.version = version;
        this.syncTime = syncTime;
    }

    public Integer getRank() {
        return rank;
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

    public Integer getVersion() {
        return version;
    }
}
