/*
 * Reply that maps each key of news_details to a NewsData entry, paired with FetchMetaRequest's
 * list of hash ids.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class FetchMetaResponse {

    @SerializedName("news_details")
    Map<String,NewsData> newsDetails;

    public FetchMetaResponse() {
    }

    public FetchMetaResponse(Map<String, NewsData> newsDetails) {
        this.newsDetails = newsDetails;
    }

    public Map<String, NewsData> getNewsDetails() {
        return newsDetails;
    }
}
