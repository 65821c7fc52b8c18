/*
 * Checks the rules the feed jobs rest on, against the stub server, with the English India ALL_NEWS
 * feed loaded before every test. A second DbManager over the news-db file, with identity scope
 * None, lets tests read and age stored rows directly, and each load sees the current row. The ids
 * helper turns a feed read into story hash ids in feed order. Repositories come from
 * FeedManagerTest.injected, so they are wired as the sync job gets them.
 */
package app.feed;

import static app.feed.FeedManagerTest.injected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.db.DbManager;
import app.db.migration.DatabaseHelper;
import app.model.Article;
import app.model.CustomCard;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.notification.AppPreferences;

import com.braletor.app.application.InShortsApp;

import feed.FeedItem;
import feed.NewsItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import schema.SchemaManager;
import stubserver.NewsServer;

/** The rules the feed jobs rest on: read state and the unread feed, dedup, paging and expiry. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {
    private static final Language EN = Language.ENGLISH;
    private static final Country IN = Country.INDIA;
    private InShortsApp app;
    private FeedManager feed;
    private DatabaseHelper helper;
    private DbManager db;

    @Before
    public void setUp() throws Exception {
        NewsServer.start(NewsServer.PORT);
        app = InShortsApp.getInstance();
        feed = injected("storyRepository");
        helper = new DatabaseHelper(app, "news-db", null, new AppPreferences(app));
        // With IdentityScopeType.None, every load builds a new entity from the row, so writes made
        // through other sessions are always seen.
        db = new DbManager(new SchemaManager(helper.getWritableDb()).newSession(IdentityScopeType.None));
        // Every test starts from the stored six-story English feed, en-001 to en-006.
        feed.loadFeed(FeedType.ALL_NEWS, EN, IN, false).blockingAwait();
    }

    @After
    public void tearDown() {
        helper.close();
        NewsServer.stop();
    }

    /**
     * Keeps only NewsItem entries, so other feed items do not change the counts. The key selects a
     * feed id for MY_FEED and is null otherwise.
     */
    private List<String> ids(FeedType type, String key) {
        List<String> ids = new ArrayList<>();
        for (FeedItem item : feed.fetchFeedItems(type, EN, IN, key).blockingFirst().items) {
            if (item instanceof NewsItem) {
                ids.add(((NewsItem) item).getNewsData().source.getHashId());
            }
        }
        return ids;
    }

    @Test
    public void aReadStoryLeavesTheUnreadFeedIsQueuedOnceAndMyFeedDoesNotServeItAgain() throws Exception {
        FeedSyncManager reads = injected("configSync");
        FeedItem first = feed.fetchFeedItems(FeedType.ALL_NEWS, EN, IN, null).blockingFirst().items.get(0);
        // The first read is flushed at once, on a background thread.
        reads.onEvent(first);
        // Waits up to about 30 seconds for the background flush to flag en-001 as read.
        for (int i = 0; i < 300 && !reads.checkFlag("en-001").blockingFirst(); i++) {
            Thread.sleep(100);
        }
        // A second event for the same story after the flush. The queue must still hold one entry
        // once flushPending completes.
        reads.onEvent(first);
        reads.flushPending().blockingAwait();
        assertEquals(1, reads.loadNews(10).blockingFirst().size());
        // Unread drops the read story while ALL_NEWS still lists all six.
        assertEquals(Arrays.asList("en-002", "en-003", "en-004", "en-005", "en-006"), ids(FeedType.UNREAD, null));
        assertEquals(6, ids(FeedType.ALL_NEWS, null).size());

        // Loading My Feed must leave out the read story and empty the pending list.
        feed.loadFeed(FeedType.MY_FEED, EN, IN, false).blockingAwait();
        List<String> myFeed = ids(FeedType.MY_FEED, feed.updateFeedId(EN, IN));
        assertEquals(5, myFeed.size());
        assertFalse(myFeed.contains("en-001"));
        assertTrue(reads.loadNews(10).blockingFirst().isEmpty());
    }

    @Test
    public void aStoredStoryIsReplacedOnlyByANewerVersion() {
        // Both copies are stored with content "kept": hi-001 at version 1, hi-002 at version 0.
        // After the Hindi load, only hi-002 is expected to be replaced by the served copy.
        for (String id : new String[]{"hi-001", "hi-002"}) {
            Article stored = new Article();
            stored.setHashId(id);
            stored.setContent("kept");
            stored.setVersion(id.equals("hi-001") ? 1 : 0);
            db.syncManager.saveNews(stored);
        }
        feed.loadFeed(FeedType.ALL_NEWS, Language.HINDI, IN, false).blockingAwait();
        assertEquals("kept", db.syncManager.getNewsByHashId("hi-001").getContent());
        assertFalse("kept".equals(db.syncManager.getNewsByHashId("hi-002").getContent()));
    }

    @Test
    public void onePageIsFetchedAtATimeAndNoneOffline() {
        // A refresh asked for while another is outstanding completes with no page, and the
        // outstanding one still emits its single page.
        Observable<List<FeedItem>> inFlight = feed.refreshFeed(FeedType.ALL_NEWS, EN, IN, null);
        assertTrue(feed.refreshFeed(FeedType.ALL_NEWS, EN, IN, null).toList().blockingGet().isEmpty());
        assertEquals(1, inFlight.toList().blockingGet().size());

        // With no active network the refresh must fail with an error rather than emit.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        feed.refreshFeed(FeedType.ALL_NEWS, EN, IN, null).test().assertError(Exception.class);
    }

    @Test
    public void dailyCleanupDropsExpiredStoriesAndCardsOncePerDay() throws Exception {
        GlobalDataRepository cleanup = injected("cardSync");
        long now = System.currentTimeMillis();
        // The served stories are aged past the 14 days the cleanup keeps; a bookmarked one is kept.
        for (String id : ids(FeedType.ALL_NEWS, null)) {
            Article stored = db.syncManager.getNewsByHashId(id);
            // 15 × 86,400,000 ms = 1,296,000,000 ms, one day past the 14 days kept.
            stored.setCreatedAt(now - 15 * 86400000L);
            db.syncManager.saveNews(stored);
        }
        db.bookmarkDb.setNewsBookmarked("en-002", true);
        // "old" expired one second ago; "live" expires in a day.
        db.customCardDb.saveCustomCards(Arrays.asList(card("old", now - 1000), card("live", now + 86400000L)));
        cleanup.runDailyCleanup();
        // Of the aged stories, only the bookmarked en-002 survives.
        assertEquals(Arrays.asList("en-002"), ids(FeedType.ALL_NEWS, null));
        assertTrue(CustomCard.isInvalid(db.customCardDb.getCustomCard("old")));
        assertFalse(CustomCard.isInvalid(db.customCardDb.getCustomCard("live")));

        // Re-saves the expired card on the same day. The second cleanup must skip it, because the
        // cleanup has already run today.
        db.customCardDb.saveCustomCard(card("old", now - 1000));
        cleanup.runDailyCleanup();
        assertFalse(CustomCard.isInvalid(db.customCardDb.getCustomCard("old")));
    }

    @Test
    public void feedsOtherThanTheCurrentAndLatestAreDropped() {
        // Three My Feed loads. current is the id after the first, older is the latest id after the
        // second, and the third stores a newer latest. refreshIfStale must then drop the older
        // feed and keep both current and the newest.
        feed.loadFeed(FeedType.MY_FEED, EN, IN, false).blockingAwait();
        String current = feed.updateFeedId(EN, IN);
        feed.loadFeed(FeedType.MY_FEED, EN, IN, false).blockingAwait();
        String older = new AppPreferences(app).getLatestFeedId(EN, IN);
        feed.loadFeed(FeedType.MY_FEED, EN, IN, false).blockingAwait();
        feed.refreshIfStale(new FeedManager.TenantRegion(EN, IN));
        assertTrue(ids(FeedType.MY_FEED, older).isEmpty());
        assertEquals(6, ids(FeedType.MY_FEED, current).size());
        assertEquals(6, ids(FeedType.MY_FEED, new AppPreferences(app).getLatestFeedId(EN, IN)).size());
    }

    /**
     * Only id and expiry are set; the cleanup looks at nothing else here.
     */
    private static CustomCard card(String id, long expiry) {
        CustomCard card = new CustomCard();
        card.setCardId(id);
        card.setExpiryTime(expiry);
        return card;
    }
}
