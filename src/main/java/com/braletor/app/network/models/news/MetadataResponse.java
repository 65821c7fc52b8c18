/*
 * Holds one page of the feed response: the item list, a minimum news id, a reload flag and the
 * response-level feed id. After parsing, setFeedIdInItems copies that feed id into every
 * MetadataItem so that their later conversion carries it.
 */
package com.braletor.app.network.models.news;

import android.text.TextUtils;

import json.JsonField;

import java.util.List;

import app.util.Utilities;

public class MetadataResponse {
    @JsonField("news_list")
    private List<MetadataItem> newsList;

    /**
     * Does nothing when feedId is empty or the list is null or empty. Otherwise every element must
     * be non-null, since each one receives setFeedId.
     */
    public void setFeedIdInItems() {
        if (!TextUtils.isEmpty(feedId) && !Utilities.isNullOrEmpty(newsList)) {
            for (MetadataItem metadataItem : newsList) {
                metadataItem.setFeedId(feedId);
            }
        }
    }

    @JsonField("min_news_id")
    private String minNewsId;

    @JsonField("reload_required")
    private boolean reloadRequired;

    /**
     * Response-level value; items read it only after setFeedIdInItems copies it.
     */
    @JsonField("feed_id")
    private String feedId;

    public String getFeedId() {
        return feedId;
    }

    // Getter Methods

    public String getMinNewsId() {
        return minNewsId;
    }

    public List<MetadataItem> getNewsList() {
        return newsList;
    }

    public boolean isReloadRequired() {
        return reloadRequired;
    }

    // Setter Methods

    public void setNewsList(List<MetadataItem> newsList) {
        this.newsList = newsList;
    }
}
