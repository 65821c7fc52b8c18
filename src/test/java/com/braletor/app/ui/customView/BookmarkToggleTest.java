/*
 * Toggles a story twice through the ReadStateManager of SocialActionViewModel and expects the
 * bookmarks feed to hold no NewsItem afterwards. After a refresh of that feed against the local
 * NewsServer, it polls the stored read state of en-002 until the record is gone, because the
 * record is dropped asynchronously.
 */
package com.braletor.app.ui.customView;

import app.feed.FeedManagerTest;
import static org.junit.Assert.assertTrue;

import app.feed.FeedManager;
import app.feed.ReadStateManager;
import app.model.Article;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;

import com.braletor.app.application.InShortsApp;

import feed.NewsItem;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

/** A second bookmark tap takes the story out of the bookmarks feed; once the removal is synced its record is dropped. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkToggleTest {

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void secondTapRemovesBookmark() throws Exception {
        NewsServer.start(NewsServer.PORT);
        InShortsApp app = (InShortsApp) RuntimeEnvironment.getApplication();
        FeedManager feed = FeedManagerTest.injected("storyRepository");
        feed.loadFeed(FeedType.ALL_NEWS, Language.ENGLISH, Country.INDIA, true).blockingAwait();
        Article story = new Article();
        story.setHashId("en-002");
        ReadStateManager bookmarks = new SocialActionViewModel(null, app).analyticsTracker;
        // The first toggle adds the bookmark and the second takes it off; each blockingAwait keeps
        // the two in order.
        bookmarks.toggleRead(story).blockingAwait();
        bookmarks.toggleRead(story).blockingAwait();
        // noneMatch on NewsItem lets items of other kinds remain in the feed.
        assertTrue(feed.fetchFeedItems(FeedType.BOOKMARKS, Language.ENGLISH, Country.INDIA, null).blockingFirst().items.stream().noneMatch(i -> i instanceof NewsItem));

        feed.refreshFeed(FeedType.BOOKMARKS, Language.ENGLISH, Country.INDIA, null).blockingSubscribe();
        // The deadline is five seconds in nanoseconds. The loop checks every 100 ms, and the
        // assertion after it fails if the record outlives the deadline.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!bookmarks.fetchReadStates(Collections.singletonList("en-002")).blockingFirst().isEmpty() && System.nanoTime() < end) {
            Thread.sleep(100);
        }
        assertTrue(bookmarks.fetchReadStates(Collections.singletonList("en-002")).blockingFirst().isEmpty());
    }
}
