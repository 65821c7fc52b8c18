/*
 * Reply to a news-event sync: the NewsData entries returned, an offset string, and two flags
 * telling whether a reload is required and whether the sync is done. The flags are boxed Booleans,
 * so each can be null when the reply leaves it out. Unboxing a null flag in an if test throws a
 * NullPointerException.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsEventsResponse {

    @SerializedName("news_details")
    private List<NewsData> newsDetails;

    @SerializedName("offset")
    private String offset;

    @SerializedName("reload_required")
    private Boolean reloadRequired;

    @SerializedName("sync_done")
    private Boolean syncDone;

    public NewsEventsResponse() {

    }

    public NewsEventsResponse(List<NewsData> newsDetails, String offset, Boolean reloadRequired, Boolean syncDone) {
        this.newsDetails = newsDetails;
        this.offset = offset;
        this.reloadRequired = reloadRequired;
        this.syncDone = syncDone;
    }

    public List<NewsData> getNewsDetails() {
        return newsDetails;
    }

    public String getOffset() {
        return offset;
    }

    /**
     * Returns a Boolean that may be null, not a primitive, so compare it with Boolean.TRUE.equals
     * rather than unboxing it.
     */
    public Boolean getReloadRequired() {
        return reloadRequired;
    }

    public Boolean getSyncDone() {
        return syncDone;
    }
}
