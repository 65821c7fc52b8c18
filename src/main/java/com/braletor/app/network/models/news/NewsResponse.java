/*
 * Top-level Gson model of a feed response, holding news items under news_objs and cards under
 * card_objs; both lists start empty, so a missing key yields an empty list, and EMPTY shares one
 * such instance.
 */
package com.braletor.app.network.models.news;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsResponse {

    public static NewsResponse EMPTY = new NewsResponse();

    @SerializedName("news_objs")
    private List<NewsFromApi> news = new ArrayList<>();

    @SerializedName("card_objs")
    private List<CustomCardFromApi> cards = new ArrayList<>();

    public List<CustomCardFromApi> getCards() {
        return cards;
    }

    public List<NewsFromApi> getNews() {
        return news;
    }
}
