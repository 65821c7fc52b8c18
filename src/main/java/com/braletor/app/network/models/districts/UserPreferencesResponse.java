/*
 * Turns a Gson-mapped list of user preference topics into TrendingTopic models sorted by ascending
 * priority. The instance method hands its own list to the static converter, which callers can also
 * use directly with any Topic list. The language and country codes passed in are stamped on every
 * result.
 */
package com.braletor.app.network.models.districts;

import android.text.Html;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.braletor.app.network.models.search.Topic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.TrendingTopic;

import app.model2.Country;
import app.model2.Language;

public class UserPreferencesResponse {

    @SerializedName("user_preferences")
    public List<Topic> userPreferences = new ArrayList<>();

    public List<TrendingTopic> getTrendingTopics(Language language, Country country) {
        return getTrendingTopics(userPreferences, language, country);
    }

    /**
     * Returns a new list in every case; a null topics list gives an empty one.
     */
    public static List<TrendingTopic> getTrendingTopics(List<Topic> topics,
                                                        Language language,
                                                        Country country) {
        List<TrendingTopic> trendingTopics = new ArrayList<>();
        if (topics != null) {
            for (Topic topic : topics) {
                // Skips null topics and any topic with an empty label or tag; every other topic
                // yields exactly one result.
                if (topic != null
                        && !TextUtils.isEmpty(topic.label)
                        && !TextUtils.isEmpty(topic.tag)) {
                    // The label may carry HTML markup, which fromHtml reduces to plain text, so
                    // "<b>Cricket</b>" becomes "Cricket".
                    String labelText = Html.fromHtml(topic.label).toString();
                    // The first argument is always null and the source is fixed to
                    // USER_PREFERENCE; language and country must be non-null whenever a topic is
                    // kept, since getCode is called on each.
                    TrendingTopic trendingTopic = new TrendingTopic(null,
                            topic.tag,
                            labelText,
                            topic.type,
                            "USER_PREFERENCE",
                            Integer.valueOf(topic.priority),
                            language.getCode(),
                            country.getCode(),
                            topic.imageUrl,
                            topic.nightImageUrl
                    );
                    trendingTopics.add(trendingTopic);
                }
            }
        }
        // Orders by getPriority ascending, so priorities 3, 1, 2 come out as 1, 2, 3;
        // Collections.sort is stable, so equal priorities keep their input order.
        if (!trendingTopics.isEmpty()) {
            Collections.sort(trendingTopics,
                    (topic1, topic2) -> Integer.compare(topic1.getPriority(), topic2.getPriority()));
        }
        return trendingTopics;
    }

}
