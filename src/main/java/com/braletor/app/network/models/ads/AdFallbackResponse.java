/*
 * Gson model wrapping the single card object found under the "card" key; getCard returns null when
 * that key is absent.
 */
package com.braletor.app.network.models.ads;

import com.google.gson.annotations.SerializedName;

import com.braletor.app.network.models.news.CustomCardFromApi;

public class AdFallbackResponse {
    public CustomCardFromApi getCard() {
        return card;
    }

    @SerializedName(value = "card")
    CustomCardFromApi card;
}
