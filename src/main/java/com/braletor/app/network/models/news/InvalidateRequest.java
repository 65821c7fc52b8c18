package com.braletor.app.network.models.news;

import c6.c_2;

import java.util.List;

public class InvalidateRequest {

    /**
     * Package-private with no getter, and null unless the list constructor set it.
     */
    @c_2("feed_ids")
    List<String> feedIds;

    public InvalidateRequest() {

    }

    public InvalidateRequest(List<String> feedIds) {
        this.feedIds = feedIds;
    }
}
