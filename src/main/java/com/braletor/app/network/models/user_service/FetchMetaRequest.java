/*
 * Request body listing the hash ids of the news items whose details are to be fetched.
 */
package com.braletor.app.network.models.user_service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchMetaRequest {

    @SerializedName("hash_ids")
    private List<String> hashIds;

    public FetchMetaRequest() {

    }

    public FetchMetaRequest(List<String> hashIds) {
        this.hashIds = hashIds;
    }
}
