package com.braletor.app.network.models.user_service;

import c6.c_2;

import java.util.List;

/**
 * Every field is a reference type, so each getter may return null. Check reloadRequired and
 * syncDone for null before unboxing.
 */
public class NewsEventsResponse {

    @c_2("news_details")
    private List<NewsData> newsDetails;

    @c_2("offset")
    private String offset;

    @c_2("reload_required")
    private Boolean reloadRequired;

    @c_2("sync_done")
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

    public Boolean getReloadRequired() {
        return reloadRequired;
    }

    public Boolean getSyncDone() {
        return syncDone;
    }
}
