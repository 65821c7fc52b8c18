/*
 * Categories offered for browsing news, each tying a label string resource and an icon resource to
 * one feed type. fromFeed maps a feed type back to its category. TOSS and MY_LIKES have no
 * category, so they map to null. defaultOrder gives the display order, which differs from
 * declaration order.
 */
package app.model2;

import com.braletor.app.R;

import java.util.Arrays;
import java.util.List;

public enum NewsCategory {
    ALL_NEWS(R.string.category_all_news_label, R.drawable.cat_all_news, FeedType.ALL_NEWS),
    TOP_STORIES(R.string.category_top_stories_label, R.drawable.cat_top_stories, FeedType.TOP_STORIES),
    BOOKMARKS(R.string.category_bookmarks_label, R.drawable.cat_bookmark, FeedType.BOOKMARKS),
    UNREAD(R.string.category_unread_stories_label, R.drawable.cat_unread, FeedType.UNREAD),
    TRENDING(R.string.category_trending_label, R.drawable.cat_trending, FeedType.TRENDING),
    MY_FEED(R.string.category_my_feed_label, R.drawable.cat_my_feed, FeedType.MY_FEED);

    /**
     * values() returns a new array copy on every call, so the first result is kept here and reused
     * by fromFeed.
     */
    private static NewsCategory[] valuesCache;
    private final FeedType feed;
    private final int iconRes;
    private final int labelRes;

    private static NewsCategory[] loadValues() {
        if (valuesCache == null) {
            valuesCache = values();
        }
        return valuesCache;
    }

    NewsCategory(int labelRes, int iconRes, FeedType feedType) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.feed = feedType;
    }

    public static List<NewsCategory> defaultOrder() {
        // MY_FEED comes first, unlike the declaration order. Arrays.asList gives a fixed-size
        // list, so callers cannot add or remove entries.
        return Arrays.asList(new NewsCategory[]{MY_FEED, ALL_NEWS, TOP_STORIES, TRENDING, BOOKMARKS, UNREAD});
    }

    /**
     * Linear scan by identity; a null or unmatched feed type gives null.
     */
    public static NewsCategory fromFeed(FeedType feedType) {
        if (feedType != null) {
            for (NewsCategory newsCategory : loadValues()) {
                if (feedType == newsCategory.getFeed()) {
                    return newsCategory;
                }
            }
        }
        return null;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getLabelRes() {
        return this.labelRes;
    }

    public FeedType getFeed() {
        return this.feed;
    }
}
