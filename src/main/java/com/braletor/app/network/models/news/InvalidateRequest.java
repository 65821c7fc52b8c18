/*
 * Gson-mapped request carrying a feed_ids list, set only through the list constructor; the empty
 * form leaves it null.
 */
package com.braletor.app.network.models.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvalidateRequest {

    @SerializedName("feed_ids")
    List<String> feedIds;

    public InvalidateRequest() {

    }

    public InvalidateRequest(List<String> feedIds) {
        this.feedIds = feedIds;
    }
}
