/*
 * Gson-mapped pair of id lists, one for news items and one for cards, created empty by Gson or
 * filled through the two-list constructor.
 */
package com.braletor.app.network.models.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HashIds {

    @SerializedName("news_hash_ids")
    private List<String> newsHashIds;

    @SerializedName("card_hash_ids")
    private List<String> cardHashIds;

    public HashIds() {
    }

    /**
     * Keeps the given list references, so later changes to those lists show up through the
     * getters.
     */
    public HashIds(List<String> newsHashIds, List<String> cardHashIds) {
        this.newsHashIds = newsHashIds;
        this.cardHashIds = cardHashIds;
    }

    public List<String> getCardHashIds() {
        return cardHashIds;
    }

    public List<String> getNewsHashIds() {
        return newsHashIds;
    }

}
