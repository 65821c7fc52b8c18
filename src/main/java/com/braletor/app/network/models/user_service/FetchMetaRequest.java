package com.braletor.app.network.models.user_service;

import c6.c_2;

import java.util.List;

/**
 * The hash id list is held exactly as passed in.
 */
public class FetchMetaRequest {

    @c_2("hash_ids")
    private List<String> hashIds;

    public FetchMetaRequest() {

    }

    public FetchMetaRequest(List<String> hashIds) {
        this.hashIds = hashIds;
    }
}
