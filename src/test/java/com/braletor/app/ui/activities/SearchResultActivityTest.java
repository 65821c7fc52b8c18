package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import feed.FeedItem;
import feed.NewsItem;
import stubserver.NewsServer;

/** Search results come from the news server for a text query or a topic. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    private Activity from;

    @Before
    public void setUp() throws Exception {
        NewsServer.start(NewsServer.PORT);
        from = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    private SearchResultActivity open() throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && !(activity.currentItem() instanceof NewsItem); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private static String shownStory(SearchResultActivity activity) {
        FeedItem item = activity.currentItem();
        return item instanceof NewsItem ? ((NewsItem) item).getNewsData().getHashId() : String.valueOf(item);
    }

    @Test
    public void aTextSearchShowsTheMatchingStories() throws Exception {
        SearchNavigator.startTextSearch(from, "session-1", "metro", null, 0);
        assertEquals("en-001", shownStory(open()));
    }

    @Test
    public void aTopicSearchShowsItsStories() throws Exception {
        SearchNavigator.startTopicSearch(from, "session-1", "sports", "Sports", "CATEGORY");
        assertEquals("en-002", shownStory(open()));
    }
}
