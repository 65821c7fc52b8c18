package com.braletor.app.network.models.ads;

import c6.c_2;

import com.braletor.app.network.models.news.CustomCardFromApi;

public class AdFallbackResponse {
    /**
     * Returns the card field as stored. It is null if never set.
     */
    public CustomCardFromApi getCard() {
        return card;
    }

    @c_2(value = "card")
    CustomCardFromApi card;
}
