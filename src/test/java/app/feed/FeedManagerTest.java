package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braletor.app.application.InShortsApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    @Test
    public void loadsAllNewsAndReadsItBackInTheServersOrder() {
        FeedManager feedManager = InShortsApp.getInstance().getAppComponent().feedManager();

        feedManager.loadFeed(FeedType.ALL_NEWS, Language.ENGLISH, Country.INDIA, false).blockingAwait();
        List<FeedItem> items = feedManager.fetchFeedItems(FeedType.ALL_NEWS, Language.ENGLISH, Country.INDIA, null)
                .blockingFirst().items;

        List<String> hashIds = new ArrayList<>();
        for (FeedItem item : items) {
            hashIds.add(((NewsItem) item).getNewsData().getHashId());
        }
        assertEquals(Arrays.asList("en-001", "en-002", "en-003", "en-004", "en-005", "en-006"), hashIds);
    }

    @Test
    public void nextPageStartsAfterTheStoredCursor() {
        FeedManager feedManager = InShortsApp.getInstance().getAppComponent().feedManager();

        feedManager.loadFeed(FeedType.ALL_NEWS, Language.ENGLISH, Country.INDIA, false).blockingAwait();
        // The full fetch got all six stories, so the page after its last one is empty.
        List<FeedItem> next = feedManager.refreshFeed(FeedType.ALL_NEWS, Language.ENGLISH, Country.INDIA, null)
                .blockingFirst();

        assertTrue(next.isEmpty());
    }
}
