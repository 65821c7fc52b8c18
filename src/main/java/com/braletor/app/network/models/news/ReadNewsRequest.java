/*
 * Request body carrying two id lists, news hash ids under read_hash_ids and card ids under
 * read_card_ids, which Gson serializes; the constructor keeps the given list references rather
 * than copies.
 */
package com.braletor.app.network.models.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadNewsRequest {
    @SerializedName("read_hash_ids")
    private List<String> newsIds;

    @SerializedName("read_card_ids")
    private List<String> cardIds;

    public ReadNewsRequest() {
    }

    public ReadNewsRequest(List<String> newsIds, List<String> cardIds) {
        this.newsIds = newsIds;
        this.cardIds = cardIds;
    }

    public List<String> getCardIds() {
        return cardIds;
    }

    public List<String> getNewsIds() {
        return newsIds;
    }
}
