/*
 * Describes one search or trending tag as read from JSON: its tag key, display label, type,
 * priority, and day and night image URLs. All fields are final and are set once, by the
 * constructor or by Gson. PriorityIncreasingComparator orders topics by priority, and
 * SearchResponse.getTopicsOrdered uses it for sorting.
 */
package com.braletor.app.network.models.search;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

import app.util.Utilities;

public class Topic {

    @SerializedName("tag")
    public final String tag;

    @SerializedName("label")
    public final String label;

    @SerializedName("type")
    public final String type;

    /**
     * priority is the sort key both for the comparator below and for the conversion in
     * TrendingTopics.
     */
    @SerializedName("priority")
    public final int priority;

    @SerializedName("image_url")
    public final String imageUrl;

    @SerializedName("night_image_url")
    public final String nightImageUrl;

    public Topic(String tag, String label, String type, int priority, String imageUrl, String nightImageUrl) {
        this.tag = tag;
        this.label = label;
        this.type = type;
        this.priority = priority;
        this.imageUrl = imageUrl;
        this.nightImageUrl = nightImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getNightImageUrl() {
        return nightImageUrl;
    }

    public int getPriority() {
        return priority;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public static class PriorityIncreasingComparator implements Comparator<Topic> {

        @Override
        public int compare(Topic lhs, Topic rhs) {
            // Reads the public priority fields directly, so a null Topic in a list being sorted
            // throws a NullPointerException here.
            return Utilities.compareInts(lhs.priority, rhs.priority);
        }
    }
}
