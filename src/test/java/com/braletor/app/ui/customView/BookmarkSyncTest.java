/*
 * Checks the bookmark path end to end against the local NewsServer on NewsServer.PORT. Stories are
 * first loaded into the FeedManager, then a bookmark is made through the ReadStateManager that
 * SocialActionViewModel holds, and the bookmarks feed must return that story. A signed-in Firebase
 * user then refreshes the bookmarks feed. A direct POST with the stored auth token asks the server
 * for the story's meta. tearDown signs out and stops the server, so the next test starts unsigned
 * and can bind the same port.
 */
package com.braletor.app.ui.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.feed.FeedManager;
import app.feed.FeedManagerTest;
import app.feed.ReadStateManager;
import app.model.Article;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.notification.AppPreferences;

import com.braletor.app.application.InShortsApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import feed.FeedItem;
import feed.NewsItem;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

/** A bookmarked story is kept, reads back as the bookmarks feed and is synced to the server once signed in. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkSyncTest {

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        NewsServer.stop();
    }

    @Test
    public void bookmarkIsKeptAndSynced() throws Exception {
        // Started before any feed call, since the load below reads its stories from this server.
        NewsServer.start(NewsServer.PORT);
        InShortsApp app = (InShortsApp) RuntimeEnvironment.getApplication();
        FeedManager feed = FeedManagerTest.injected("storyRepository");
        // blockingAwait waits for the load to finish, so the stored story for en-002 exists when
        // the bookmarks feed is read.
        feed.loadFeed(FeedType.ALL_NEWS, Language.ENGLISH, Country.INDIA, true).blockingAwait();
        Article story = new Article();
        story.setHashId("en-002");
        // The view model is built only to reach its ReadStateManager, which toggles the bookmark
        // for a story by its hash id.
        ReadStateManager bookmarks = new SocialActionViewModel(null, app).analyticsTracker;
        // The Article carries only its hash id; the feed item asserted below gets its news data
        // from the loaded stories.
        bookmarks.toggleRead(story).blockingAwait();
        List<FeedItem> kept = feed.fetchFeedItems(FeedType.BOOKMARKS, Language.ENGLISH, Country.INDIA, null).blockingFirst().items;
        assertEquals(1, kept.size());
        assertEquals("en-002", ((NewsItem) kept.get(0)).getNewsData().source.getHashId());

        // A user is signed in before the refresh, so the refresh runs for that user and can send
        // the bookmark to the server.
        FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser("u1", "Asha", "asha@example.com", null, null, "google.com", "id-token"));
        feed.refreshFeed(FeedType.BOOKMARKS, Language.ENGLISH, Country.INDIA, null).blockingFirst();
        HttpURLConnection call = (HttpURLConnection) new URL("http://127.0.0.1:" + NewsServer.PORT + "/user/meta/fetch").openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        // The token header uses whatever AppPreferences stored during the signed-in refresh.
        call.setRequestProperty("X-AUTH-TOKEN", new AppPreferences(app).getAuthToken());
        call.getOutputStream().write("{\"hash_ids\":[\"en-002\"]}".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = call.getInputStream()) {
            // A bookmark_details key in the reply shows the server holds meta for en-002.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("bookmark_details"));
        }
    }
}
