package com.braletor.app.network.models.news;

import c6.c_2;

import java.util.List;

/**
 * Payload listing read items. News hash ids and card ids are sent as two separate lists.
 */
public class ReadNewsRequest {
    @c_2("read_hash_ids")
    private List<String> newsIds;

    @c_2("read_card_ids")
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
