/*
 * Runs FeedManager as the app's dependency graph builds it, against the stub news server. The test
 * loads ALL_NEWS in full, then reads back the stored feed and asks for the next page. The server
 * starts before each test and stops after it. The injected helper is shared with FeedRulesTest to
 * pull other repositories from the sync job by field name.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.testing.TestWorkerBuilder;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.jobs.SyncJob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import feed.FeedItem;
import feed.NewsItem;
import stubserver.NewsServer;

/** The feed job: FeedManager fetches a feed type from the news server, stores it and reads it back. */
@RunWith(RobolectricTestRunner.class)
public class FeedManagerTest {

    @Before
    public void startServer() throws Exception {
        NewsServer.start(NewsServer.PORT);
    }

    @After
    public void stopServer() {
        NewsServer.stop();
    }

    /** A repository as the app's component injects it into the sync job (FeedManager is storyRepository). */
    @SuppressWarnings("unchecked")
    public static <T> T injected(String field) throws Exception {
        InShortsApp app = InShortsApp.getInstance();
        SyncJob job = TestWorkerBuilder.from(app, SyncJob.class, Executors.newSingleThreadExecutor()).build();
        app.getAppComponent().inject(job);
        Field f = SyncJob.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(job);
    }

    @Test
    public void loadsAllNewsAndReadsItBackInTheServersOrder() throws Exception {
        FeedManager feedManager = injected("storyRepository");

        // blockingAwait waits until the load completes, so the stored rows exist before the read.
        feedManager.loadFeed(FeedType.ALL_NEWS, Language.ENGLISH, Country.INDIA, false).blockingAwait();
        // The null key asks for the feed without a feed id.
        List<FeedItem> items = feedManager.fetchFeedItems(FeedType.ALL_NEWS, Language.ENGLISH, Country.INDIA, null)
                .blockingFirst().items;

        List<String> hashIds = new ArrayList<>();
        for (FeedItem item : items) {
            // Casts every item, so a non-story item in ALL_NEWS would fail with
            // ClassCastException.
            hashIds.add(((NewsItem) item).getNewsData().source.getHashId());
        }
        // The stored feed must keep the server's order, en-001 through en-006.
        assertEquals(Arrays.asList("en-001", "en-002", "en-003", "en-004", "en-005", "en-006"), hashIds);
    }

    @Test
    public void nextPageStartsAfterTheStoredCursor() throws Exception {
        FeedManager feedManager = injected("storyRepository");

        feedManager.loadFeed(FeedType.ALL_NEWS, Language.ENGLISH, Country.INDIA, false).blockingAwait();
        // The full fetch got all six stories, so the page after its last one is empty.
        List<FeedItem> next = feedManager.refreshFeed(FeedType.ALL_NEWS, Language.ENGLISH, Country.INDIA, null)
                .blockingFirst();

        assertTrue(next.isEmpty());
    }
}
