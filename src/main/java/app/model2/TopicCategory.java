/*
 * Maps topic keys to day and night icon resources and image addresses, and builds the fixed
 * starting list of trending topics for a language. The static table is filled once when the class
 * loads and is read through findByKey. createTopicList picks the Hindi or English title set and
 * wraps each key in a TrendingTopic. It then numbers the list so that each topic's priority is its
 * index and its next position is one more. Every key that createTopicList can emit has an entry in
 * the table.
 */
package app.model2;

import com.braletor.app.R;

import app.model.TrendingTopic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicCategory {
    /**
     * Shared lookup table. It is written only by the static initializer below and afterwards only
     * read through findByKey; it is a plain HashMap with no locking.
     */
    private static final Map<String, TopicCategory> CATEGORIES = new HashMap<>();

    static {
        // Each entry passes the day icon, night icon, day image and night image, in that
        // constructor order. The 14 keys match the English list in createTopicList exactly, and
        // the Hindi list uses 10 of them.
        CATEGORIES.put("national", new TopicCategory(R.drawable.topic_india, R.drawable.topic_night_india,
                "http://images.media.example/app_assets/images/2017/8aug/topic_image_1502193689579_942.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/india.png?resize=1024px:*&"));
        CATEGORIES.put("business", new TopicCategory(R.drawable.topic_business, R.drawable.topic_night_business,
                "http://images.media.example/app_assets/images/trending_topics/business.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/business.png?resize=1024px:*&"));
        CATEGORIES.put("politics", new TopicCategory(R.drawable.topic_politics, R.drawable.topic_night_politics,
                "http://images.media.example/app_assets/images/trending_topics/politics.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/politics.png?resize=1024px:*&"));
        CATEGORIES.put("sports", new TopicCategory(R.drawable.topic_sports, R.drawable.topic_night_sports,
                "http://images.media.example/app_assets/images/trending_topics/sports.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/sports.png?resize=1024px:*&"));
        CATEGORIES.put("technology", new TopicCategory(R.drawable.topic_technology, R.drawable.topic_night_technology,
                "http://images.media.example/app_assets/images/trending_topics/technology.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/technology.png?resize=1024px:*&"));
        CATEGORIES.put("startup", new TopicCategory(R.drawable.topic_startup, R.drawable.topic_night_startup,
                "http://images.media.example/app_assets/images/trending_topics/startup.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/startup.png?resize=1024px:*&"));
        CATEGORIES.put("entertainment", new TopicCategory(R.drawable.topic_entertainment, R.drawable.topic_night_entertainment,
                "http://images.media.example/app_assets/images/trending_topics/entertainment.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/entertainment.png?resize=1024px:*&"));
        CATEGORIES.put("hatke", new TopicCategory(R.drawable.topic_hatke, R.drawable.topic_night_hatke,
                "http://images.media.example/app_assets/images/trending_topics/hatke.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/hatke.png?resize=1024px:*&"));
        CATEGORIES.put("world", new TopicCategory(R.drawable.topic_international, R.drawable.topic_night_international,
                "http://images.media.example/app_assets/images/trending_topics/international.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/international.png?resize=1024px:*&"));
        CATEGORIES.put("automobile", new TopicCategory(R.drawable.topic_automobile, R.drawable.topic_night_automobile,
                "http://images.media.example/app_assets/images/trending_topics/automobile.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/automobile.png?resize=1024px:*&"));
        CATEGORIES.put("science", new TopicCategory(R.drawable.topic_science, R.drawable.topic_night_science,
                "http://images.media.example/app_assets/images/trending_topics/science.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/science.png?resize=1024px:*&"));
        CATEGORIES.put("travel", new TopicCategory(R.drawable.topic_travel, R.drawable.topic_night_travel,
                "http://images.media.example/app_assets/images/trending_topics/travel.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/travel.png?resize=1024px:*&"));
        CATEGORIES.put("miscellaneous", new TopicCategory(R.drawable.topic_misc, R.drawable.topic_night_misc,
                "http://images.media.example/app_assets/images/trending_topics/misc.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/misc.png?resize=1024px:*&"));
        CATEGORIES.put("fashion", new TopicCategory(R.drawable.topic_fashion, R.drawable.topic_night_fashion,
                "http://images.media.example/app_assets/images/trending_topics/fashion.jpg?resize=1024px:*&",
                "http://images.media.example/app_assets/images/trending_topics/night_mode/fashion.png?resize=1024px:*&"));
    }

    /**
     * Builds a topic from a key, a display title and a language. The two type strings and the
     * country code are fixed, and the remaining constructor arguments are null.
     */
    private static TrendingTopic createTopic(String key, String title, Language language) {
        return new TrendingTopic(null, key, title, "NEWS_CATEGORY", "TRENDING_TOPIC", null, language.getCode(), Country.INDIA.getCode(), null, null);
    }

    /**
     * Returns a new mutable list on each call, so a caller can change it without affecting later
     * results.
     */
    public static List<TrendingTopic> createTopicList(Language language) {
        List<TrendingTopic> topics = new ArrayList<>();

        // Only HINDI gets the localized titles, and every other language gets the English set. A
        // null language fails inside createTopic when getCode is called.
        if (language == Language.HINDI) {
            // Ten topics, leaving out the startup, science, travel and fashion keys.
            topics.add(createTopic("national", "भारत", language));
            topics.add(createTopic("business", "बिज़नेस", language));
            topics.add(createTopic("politics", "राजनीति", language));
            topics.add(createTopic("sports", "खेल", language));
            topics.add(createTopic("technology", "विज्ञान एवं तकनीक", language));
            topics.add(createTopic("entertainment", "मनोरंजन", language));
            topics.add(createTopic("hatke", "हटके", language));
            topics.add(createTopic("world", "दुनिया", language));
            topics.add(createTopic("automobile", "ऑटोमोबाइल", language));
            topics.add(createTopic("miscellaneous", "विविध", language));
        } else {
            // Fourteen topics, one for each key in the table, in this display order.
            topics.add(createTopic("national", "India", language));
            topics.add(createTopic("business", "Business", language));
            topics.add(createTopic("politics", "Politics", language));
            topics.add(createTopic("sports", "Sports", language));
            topics.add(createTopic("technology", "Technology", language));
            topics.add(createTopic("startup", "Startups", language));
            topics.add(createTopic("entertainment", "Entertainment", language));
            topics.add(createTopic("hatke", "Hatke", language));
            topics.add(createTopic("world", "International", language));
            topics.add(createTopic("automobile", "Automobile", language));
            topics.add(createTopic("science", "Science", language));
            topics.add(createTopic("travel", "Travel", language));
            topics.add(createTopic("miscellaneous", "Miscellaneous", language));
            topics.add(createTopic("fashion", "Fashion", language));
        }

        // Example: in the English list, national gets priority 0 and next position 1. Fashion, the
        // fourteenth topic, gets priority 13 and next position 14, one past the last index.
        for (int index = 0; index < topics.size(); index++) {
            TrendingTopic topic = topics.get(index);
            topic.setPriority(index);
            topic.setNextPosition(index + 1);
        }
        return topics;
    }

    /**
     * Returns null for any key not in the table, so callers have to handle unknown categories.
     */
    public static TopicCategory findByKey(String key) {
        return CATEGORIES.get(key);
    }

    /**
     * Drawable resource ids used for the day and night themes.
     */
    private final int iconRes;
    private final int nightIconRes;
    /**
     * Image address strings for the day and night modes, stored exactly as given.
     */
    private final String imageUrl;
    private final String nightImageUrl;

    /**
     * Public, so other code can build categories outside the table; those are not added to it.
     */
    public TopicCategory(int iconRes, int nightIconRes, String imageUrl, String nightImageUrl) {
        this.iconRes = iconRes;
        this.nightIconRes = nightIconRes;
        this.imageUrl = imageUrl;
        this.nightImageUrl = nightImageUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getNightIconRes() {
        return nightIconRes;
    }

    public String getNightImageUrl() {
        return nightImageUrl;
    }
}
