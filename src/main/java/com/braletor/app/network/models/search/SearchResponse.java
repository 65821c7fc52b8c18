/*
 * Carries one page of search results from a JSON reply: suggested topics, suggested news items,
 * and page counters for topics, news and the total. The fields are public, so callers may read
 * them directly or through the getters. getTopicsOrdered is the only method that changes state.
 */
package com.braletor.app.network.models.search;

import com.google.gson.annotations.SerializedName;

import com.braletor.app.network.models.news.MetadataItem;

import java.util.Collections;
import java.util.List;

public class SearchResponse {

    @SerializedName("suggested_tags")
    public final List<Topic> topics;

    @SerializedName("suggested_news")
    public final List<MetadataItem> news;

    @SerializedName("total_tag_page")
    public int topicPages;

    @SerializedName("total_news_page")
    public int newsPages;

    @SerializedName("total_page")
    public int totalPages;

    @SerializedName("page_num")
    public int currentPage;

    /**
     * Sorts the topics list in place by the priority comparator and returns that same list. The
     * new order therefore also shows through getTopics and the public field. A null list is
     * returned as null without sorting.
     */
    public List<Topic> getTopicsOrdered() {
        if (topics != null) {
            Collections.sort(topics, new Topic.PriorityIncreasingComparator());
        }
        return topics;
    }

    /**
     * Stores every argument as given; the lists are kept by reference, not copied.
     */
    public SearchResponse(List<Topic> topics, List<MetadataItem> news, int topicPages, int newsPages, int totalPages, int currentPage) {
        this.topics = topics;
        this.news = news;
        this.topicPages = topicPages;
        this.newsPages = newsPages;
        this.totalPages = totalPages;
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<MetadataItem> getNews() {
        return news;
    }

    public int getNewsPages() {
        return newsPages;
    }

    public int getTopicPages() {
        return topicPages;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
