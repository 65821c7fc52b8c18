package com.braletor.app.network.models.user_service;

import c6.c_2;

import com.braletor.app.network.models.relevancy.TagSync;

import java.util.List;

/**
 * There is no no-arg constructor. tags is public, and the getter returns that same list.
 */
public class SyncTagsRequest {

    @c_2("tags")
    public List<TagSync> tags;

    public SyncTagsRequest(List<TagSync> tags) {
        this.tags = tags;
    }

    public List<TagSync> getTags() {
        return tags;
    }
}
