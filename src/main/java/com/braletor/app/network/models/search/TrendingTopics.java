/*
 * Reads the trending tags from a JSON reply and converts them into TrendingTopic models for a
 * given language and country, sorted by priority. The instance method passes its own list to the
 * static converter, and the static converter can also be called with any list of Topic.
 */
package com.braletor.app.network.models.search;

import android.text.Html;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.TrendingTopic;

import app.model2.Country;
import app.model2.Language;

public class TrendingTopics {

    @SerializedName("trending_tags")
    private List<Topic> topics = new ArrayList<>();

    public List<TrendingTopic> getTrendingTopics(Language language, Country country) {
        List<TrendingTopic> topics = getTrendingTopics(this.topics, language, country);
        return topics;
    }

    public static List<TrendingTopic> getTrendingTopics(List<Topic> topics, Language language, Country country) {
        List<TrendingTopic> topicsList = new ArrayList<>();

        if (topics != null) {
            for (Topic topic : topics) {
                // Skips null topics and topics with an empty label or tag, so entries missing
                // either value never reach the output.
                if (topic == null || TextUtils.isEmpty(topic.label) || TextUtils.isEmpty(topic.tag)) {
                    continue;
                }
                // The label may contain HTML. Html.fromHtml renders it and toString keeps only the
                // text, so a label of <b>Rain</b> becomes Rain.
                String label = Html.fromHtml(topic.label).toString();
                // Each topic gets the fixed kind TRENDING_TOPIC and the language and country codes
                // from the arguments; the first argument is null.
                topicsList.add(new TrendingTopic(null, topic.tag, label, topic.type,
                        "TRENDING_TOPIC", topic.priority, language.getCode(), country.getCode(),
                        topic.imageUrl, topic.nightImageUrl));
            }
        }

        if (!topicsList.isEmpty()) {
            // Sorts ascending by priority, and equal priorities keep their input order.
            Collections.sort(topicsList, (o1, o2) -> Integer.compare(o1.getPriority(), o2.getPriority()));
        }
        return topicsList;
    }

    public List<Topic> getTopics() {
        return topics;
    }
}
