/*
 * Opens SearchResultActivity for a text, news or topic search, packing the query details into
 * intent extras and playing a slide-in-from-right transition. News search first writes the given
 * items, label, page and total into SearchResultPresenter's static cache fields. It then follows
 * the text-search path, so both kinds use the ACTION_TEXT_SEARCH action. The presenter reuses that
 * cache only when its query equals the cached label.
 */
package com.braletor.app.ui.activities;

import android.app.Activity;
import android.content.Intent;

import com.braletor.app.R;

import feed.FeedItem;

import java.util.List;

public class SearchNavigator {

    /**
     * Starts the given intent with a slide-in-from-right transition.
     */
    private static void startWithSlideTransition(Activity from, Intent intent) {
        from.startActivity(intent);
        // Android applies this transition only when it is called right after startActivity.
        from.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void startTextSearch(final Activity from, final String query,
                                       final String label, final String selectedNewsId, final int pageNum) {
        final Intent intent = new Intent(from, SearchResultActivity.class);
        intent.setAction("ACTION_TEXT_SEARCH");
        intent.putExtra("EXTRA_QUERY_ID", query);
        intent.putExtra("EXTRA_QUERY_STR", label);
        intent.putExtra("EXTRA_SELECTED_NEWS_ID", selectedNewsId);
        intent.putExtra("EXTRA_PAGE", pageNum);
        startWithSlideTransition(from, intent);
    }

    public static void startNewsSearch(final Activity from, final String query,
                                       final String label, final String selectedNewsId,
                                       final int pageNum, final List<FeedItem> newsItems,
                                       final int totalCount) {
        // Cache news items for later use
        SearchResultPresenter.cachedNewsItems = newsItems;
        // The cache keys on the label, not the query id, and stores the page number as
        // cachedPosition; fetchPage compares its query against this label.
        SearchResultPresenter.cachedQuery = label;
        SearchResultPresenter.cachedPosition = pageNum;
        SearchResultPresenter.cachedCount = totalCount;

        // Must come after the cache writes, because the opened screen's presenter reads them when
        // it loads its first page.
        startTextSearch(from, query, label, selectedNewsId, pageNum);
    }

    public static void startTopicSearch(
            final Activity from, final String query, final String id,
            final String label, final String category) {
        final Intent intent = new Intent(from, SearchResultActivity.class);
        // Topic searches carry a tag, label and type under their own keys instead of a page or a
        // selected news id.
        intent.setAction("ACTION_TOPIC_SEARCH");
        intent.putExtra("EXTRA_QUERY_ID", query);
        intent.putExtra("EXTRA_TOPIC_TAG", id);
        intent.putExtra("EXTRA_TOPIC_LABEL", label);
        intent.putExtra("EXTRA_TOPIC_TYPE", category);
        startWithSlideTransition(from, intent);
    }
}
