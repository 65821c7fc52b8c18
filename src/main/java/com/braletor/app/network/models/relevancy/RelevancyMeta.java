/*
 * Pairs an overall relevancy value with a list of per-tag relevancy entries. The fields are public
 * and also exposed through getters.
 */
package com.braletor.app.network.models.relevancy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelevancyMeta {
    @SerializedName("relevancy")
    public String relevancy;

    /**
     * Null when the key is absent.
     */
    @SerializedName("relevancy_tags")
    public List<RelevancyTagNetwork> relevancyTags;


    public RelevancyMeta(String relevancy, List<RelevancyTagNetwork> relevancyTags) {
        this.relevancy = relevancy;
        this.relevancyTags = relevancyTags;
    }

    public String getRelevancy() {
        return relevancy;
    }

    public List<RelevancyTagNetwork> getRelevancyTags() {
        return relevancyTags;
    }

}
