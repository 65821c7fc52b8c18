/*
 * Tracks which news articles and custom cards the user has read and syncs them in two stages.
 * onEvent marks an item read only once, using its cached or hasDraft flag, queues its id in an
 * in-memory set and lets throttleSync decide whether to flush. flushPending drains both sets into
 * unsynced Draft rows in the status repository and then emits a RefreshOptions(true) event.
 * refresh later loads pending drafts, posts them to the read service in batches of 200, stores
 * them as synced and records the sync time in preferences. The pending sets, the event counter and
 * the last flush time are instance state shared by onEvent and flushPending.
 */
package app.feed;

import io.reactivex.schedulers.Schedulers;

import app.network.clients.ReadService;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.sync.StatusRepository;

import app.model.Article;
import app.model.CustomCard;
import app.model.Draft;

import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;

import app.util.Utilities;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import com.braletor.app.network.models.news.ReadNewsRequest;

import feed.CustomItem;
import feed.FeedItem;
import feed.NewsItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FeedSyncManager {

    private final StatusRepository feedService;
    private final ReadService readService;
    private final AppPreferences sessionStore;
    private final FeedRepository clock;
    private final EventSubject eventBus;
    /**
     * Ids of articles marked read since the last flush. Because it is a set, an id queued twice is
     * sent once.
     */
    private final HashSet<String> newsIdsPending = new HashSet<>();
    /**
     * Ids of custom cards marked read since the last flush, drained the same way as the article
     * ids.
     */
    private final HashSet<String> customIdsPending = new HashSet<>();
    /**
     * Events seen since the last throttled flush; reset to zero each time throttleSync starts a
     * flush.
     */
    private int eventCount = 0;
    /**
     * Wall-clock millis of the last throttled flush. It starts at 0, so on the first event the
     * elapsed time is huge and the flush runs at once.
     */
    private long lastRefreshTime = 0;

    public FeedSyncManager(StatusRepository feedService, ReadService readService, AppPreferences sessionStore, FeedRepository clock, EventSubject eventBus) {
        this.feedService = feedService;
        this.readService = readService;
        this.sessionStore = sessionStore;
        this.clock = clock;
        this.eventBus = eventBus;
    }

    /**
     * Copies the set and then clears it, so ids added after this call wait for the next flush.
     */
    private List<String> takeCustomIds() {
        List<String> result = new ArrayList<>(customIdsPending);
        customIdsPending.clear();
        return result;
    }

    private List<String> takeNewsIds() {
        List<String> result = new ArrayList<>(newsIdsPending);
        newsIdsPending.clear();
        return result;
    }

    /**
     * Splits the drafts into chunks of 200, builds one read request per chunk and merges them so
     * they run concurrently; e.g. 450 drafts give chunks of 200, 200 and 50. Each request drops
     * its own error, so the merge still completes and recordSyncTime runs even when some markRead
     * calls failed.
     */
    private CompletableSource syncInBatches(List<Draft> drafts) throws Exception {
        List<List<Draft>> batches = Utilities.partition(drafts, 200);
        List<Completable> requests = new ArrayList<>();
        for (List<Draft> batch : batches) {
            requests.add(buildReadRequest(batch));
        }
        return Completable.merge(requests)
                .doOnComplete(this::recordSyncTime);
    }

    /**
     * Counts the event and flushes only when the condition below is false. Within a minute of the
     * last flush it never flushes. After that it flushes once 34 events have built up, once five
     * minutes have passed, or when the clock reads earlier than the last flush. Example: the 10th
     * event two minutes after a flush waits (10 < 34 and 120000 < 300000); the 34th event at that
     * time flushes.
     */
    private void throttleSync() {
        eventCount++;
        long now = System.currentTimeMillis();
        long elapsed = now - lastRefreshTime;
        // Flush after 34 events or five minutes, but not more often than once a minute.
        boolean shouldRefresh = (eventCount < 34 && elapsed > 0 && elapsed < 300000)
                || (elapsed >= 0 && elapsed < 60000);
        if (!shouldRefresh) {
            eventCount = 0;
            lastRefreshTime = now;
            // flushPending drains the sets right here on the calling thread; only the resulting
            // Completable is subscribed on the io scheduler. Its errors are already turned into
            // completion.
            flushPending().subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Sets the cached flag and queues the id only the first time; a null flag counts as false.
     */
    private void markCustomCardRead(CustomCard card) {
        if (Utilities.firstNonNull(card.getCached(), false)) return;
        card.setCached(true);
        customIdsPending.add(card.getCardId());
    }

    /**
     * Uses the same once-only guard through hasDraft, then increments the read counter kept for
     * the session's language and country.
     */
    private void markNewsRead(Article item) {
        if (Utilities.firstNonNull(item.getHasDraft(), false)) return;
        item.setHasDraft(true);
        newsIdsPending.add(item.getHashId());

        Language lang = sessionStore.getTenant();
        Country country = sessionStore.getRegion();
        int count = sessionStore.incrementFeedCardsRead(lang, country);
        // On the 20th read card, reset the stored latest feed and notify My Feed.
        if (count == 20 && sessionStore.getLatestFeedId(lang, country) != null) {
            sessionStore.setLatestFeedId(null, lang, country);
            sessionStore.setLatestFeedTime(0, lang, country);
            eventBus.emit(new FeedManager.FeedTypeHolder(FeedType.MY_FEED));
        }
    }

    /**
     * Sorts draft hash ids into the two lists by type string. Drafts of any other type go into
     * neither list.
     */
    static void splitByType(List<Draft> drafts, List<String> newsIds, List<String> customCardIds) {
        for (Draft draft : drafts) {
            if ("NEWS".equals(draft.getType())) {
                newsIds.add(draft.getHashId());
            } else if ("CUSTOM_CARD".equals(draft.getType())) {
                customCardIds.add(draft.getHashId());
            }
        }
    }

    /**
     * An empty batch gives an already-complete Completable. Otherwise the ids are posted for the
     * session's country and language and the same drafts are upserted afterwards. If markRead
     * fails, the upsert is skipped and the error is dropped by onErrorComplete.
     */
    private Completable buildReadRequest(List<Draft> data) {
        if (data.isEmpty()) {
            return Completable.complete();
        }
        List<String> newsIds = new ArrayList<>();
        List<String> customCardIds = new ArrayList<>();
        splitByType(data, newsIds, customCardIds);

        ReadNewsRequest newsRequest = new ReadNewsRequest(newsIds, customCardIds);
        long now = System.currentTimeMillis();
        // All drafts in the batch are flagged synced with one shared timestamp before the request
        // is subscribed. This includes drafts whose type splitByType left out.
        for (Draft status : data) {
            status.setSynced(true);
            status.setSyncTime(now);
        }

        Language lang = sessionStore.getTenant();
        Country country = sessionStore.getRegion();
        return readService.markRead(country.getCode(), lang.getCode(), newsRequest)
                .andThen(readItems(data))
                .onErrorComplete();
    }

    /**
     * Returns complete when both drained lists are empty. Otherwise each id becomes an unsynced
     * Draft stamped with the repository's last sync time and the feed switch time. The sets are
     * cleared before the write, so ids in a failed upsert are not queued again.
     */
    public Completable flushPending() {
        List<String> newsIds = takeNewsIds();
        List<String> customCardIds = takeCustomIds();
        if (newsIds.isEmpty() && customCardIds.isEmpty()) {
            return Completable.complete();
        }

        long switchTime = sessionStore.getFeedSwitchTime(sessionStore.getTenant(), sessionStore.getRegion());
        List<Draft> readItems = new ArrayList<>();
        for (String id : newsIds) {
            readItems.add(new Draft(null, id, "NEWS", clock.getLastSyncTime(), false, null, switchTime));
        }
        for (String id : customCardIds) {
            readItems.add(new Draft(null, id, "CUSTOM_CARD", clock.getLastSyncTime(), false, null, switchTime));
        }

        // A failed write skips the refresh event and still completes normally.
        return feedService.upsert(readItems)
                .doOnComplete(this::emitRefreshEvent)
                .onErrorComplete();
    }

    /**
     * Null items are ignored. The casts expect NEWS items to be NewsItem and CUSTOM items to be
     * CustomItem. Items of any other type are not marked but still count toward the throttle.
     */
    public void onEvent(FeedItem feedItem) {
        if (feedItem == null) return;
        switch (feedItem.getType()) {
            case NEWS:
                markNewsRead(((NewsItem) feedItem).getNewsData().source);
                break;
            case CUSTOM:
                markCustomCardRead(((CustomItem) feedItem).getCustom());
                break;
        }
        throttleSync();
    }

    /**
     * Returns early when less than the configured interval has passed since the last recorded
     * sync; e.g. a 300 s interval with a last sync 120000 ms ago skips. A delta of zero or less
     * does not skip. A full refresh loads up to 1000 pending drafts, otherwise 200, and errors are
     * discarded.
     */
    public void refresh(RefreshOptions options) {
        long interval = sessionStore.getReadSyncIntervalSeconds() * 1000L;
        long lastSync = sessionStore.getLastReadSyncTime();
        long delta = System.currentTimeMillis() - lastSync;
        if (delta > 0 && delta < interval) {
            return;
        }
        int limit = options.fullRefresh ? 1000 : 200;
        feedService.loadPending(limit)
                .flatMapCompletable(this::syncInBatches)
                .onErrorComplete()
                .subscribe();
    }

    /**
     * Emits RefreshOptions with fullRefresh set to true after flushPending's upsert succeeds.
     */
    private void emitRefreshEvent() throws Exception {
        eventBus.emit(new RefreshOptions(true));
    }

    /**
     * Stores the time that refresh compares against; this runs only after every batch in
     * syncInBatches has finished.
     */
    private void recordSyncTime() throws Exception {
        sessionStore.setLastReadSyncTime(System.currentTimeMillis());
    }

    /**
     * Delegates to the repository's prune with the given limit.
     */
    Completable loadCards(int limit) {
        return feedService.prune(limit);
    }

    Observable<List<Draft>> loadNews(int limit) {
        return feedService.loadPending(limit);
    }

    /**
     * Emits whether the status repository holds an entry for this id.
     */
    public Observable<Boolean> checkFlag(String id) {
        return feedService.exists(id);
    }

    public Completable readItems(List<Draft> items) {
        return feedService.upsert(items);
    }

    /**
     * Carries the flag that makes refresh choose its 1000 or 200 limit. The no-arg constructor
     * leaves it false.
     */
    public static class RefreshOptions {
        boolean fullRefresh;

        public RefreshOptions(boolean fullRefresh) {
            this.fullRefresh = fullRefresh;
        }

        public RefreshOptions() {
        }
    }

    public interface FeedEventListener {
        void onFeedEvent(FeedItem item);
    }
}
