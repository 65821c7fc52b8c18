/*
 * Loads, pages and stores news feeds and bookmarks for each language and country. Network
 * responses from newsApi are saved through newsRepository and localStore, and feed lists are then
 * rebuilt from the stored metadata. Paging cursors are kept in prefs: a min news id for ALL_NEWS,
 * TOP_STORIES and BOOKMARKS, and an item offset for MY_FEED. loadFeed writes the base cursor from
 * a first page, and refreshFeed moves a temporary cursor forward one page at a time. A finished
 * MY_FEED load emits a TenantRegion on eventBus, and syncBookmarks emits a loaded or failed event.
 */
package app.feed;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.news.InboxRequest;
import com.braletor.app.network.models.news.InvalidateRequest;
import com.braletor.app.network.models.news.MetadataItem;
import com.braletor.app.network.models.news.MetadataResponse;
import com.braletor.app.network.models.user_service.NewsData;
import com.braletor.app.network.models.user_service.NewsEventWithType;
import com.braletor.app.network.models.user_service.NewsEventsRequest;
import com.braletor.app.network.models.user_service.NewsEventsResponse;
import com.braletor.app.ui.widget.WidgetProvider;

import app.event.MyFeedLoadFailedEvent;
import app.event.MyFeedLoadedEvent;

import app.model.Bookmark;
import app.model.Draft;
import app.model.FeedId;
import app.model.Metadata;
import app.model2.Article;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.sync.EventSync;
import app.sync.MetadataRepository;

import app.util.NetworkUtils;
import app.util.ObservableHelper;
import app.util.Utilities;

import feed.FeedItem;
import feed.NewsItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no feed data itself: persistent state lives in prefs and the repositories, and the mutable
 * fields below only guard against repeated or overlapping calls.
 */
public class FeedManager {

    private final FeedSyncManager inbox;
    private final FeedRepository newsRepository;
    private final UserDataRepository userService;
    private final ReadStateManager eventApi;
    private final NewsDataLoader newsMapper;
    private final GlobalDataRepository cache;
    private final EventSync eventSync;
    final EventSubject eventBus;
    private final ArticleRepository likeStore;
    private final MetadataRepository localStore;
    final AppPreferences prefs;
    private final NewsRepository newsApi;
    private final Context context;
    /**
     * Set while a refreshFeed request is running, so a second call gets an empty stream instead of
     * a second page; clearFetchingFlag resets it when that stream completes, errors or is
     * disposed.
     */
    private volatile boolean fetching = false;
    /**
     * Per-language flags written by setLanguageSynced. syncBookmarks sets the flag before its
     * fetch and clears it when the fetch ends, so a repeat call for the same language returns at
     * once while one is running. Languages other than these three have no flag and are never
     * skipped.
     */
    private boolean englishDone;
    private boolean hindiDone;
    private boolean teluguDone;

    public FeedManager(EventSync eventSync, MetadataRepository localStore, AppPreferences prefs, FeedRepository newsRepository,
                       ReadStateManager eventApi, ArticleRepository likeStore, FeedSyncManager inbox,
                       NewsRepository newsApi, GlobalDataRepository cache, UserDataRepository userService,
                       NewsDataLoader newsMapper, Context context, EventSubject eventBus) {
        this.eventSync = eventSync;
        this.localStore = localStore;
        this.prefs = prefs;
        this.newsRepository = newsRepository;
        this.eventApi = eventApi;
        this.likeStore = likeStore;
        this.inbox = inbox;
        this.newsApi = newsApi;
        this.cache = cache;
        this.userService = userService;
        this.newsMapper = newsMapper;
        this.context = context;
        this.eventBus = eventBus;
    }

    /**
     * Fetch feed items based on the feedType
     *
     * @param feedType feed type
     */
    public Observable<FeedResult> fetchFeedItems(FeedType feedType, Language tenant, Country region, String key) {
        // Bookmarks are read from the network, sorted by bookmark time; every other type is read
        // only from locally stored metadata.
        if (feedType == FeedType.BOOKMARKS) {
            return fetchBookmarks(tenant, region);
        } else {
            return fetchLocalFeed(feedType, tenant, region, key);
        }
    }

    /**
     * Fetch feeds based on the feedType
     * - Make feeds call
     * - Update feed in DB
     *
     * @param feedType feed type
     */
    public Completable loadFeed(FeedType feedType, Language tenant, Country region, boolean reload) {
        if (feedType == FeedType.BOOKMARKS) {
            return fetchBookmarksAll(tenant, region);
        }
        // Only these five types are loaded; any other type fails with IllegalArgumentException
        // before a request is made.
        if (feedType != FeedType.ALL_NEWS && feedType != FeedType.TOP_STORIES && feedType != FeedType.MY_FEED
                && feedType != FeedType.TRENDING && feedType != FeedType.UNREAD) {
            return Completable.error(new IllegalArgumentException());
        }
        // The caller's reload only affects how the response is stored; the final false reaches
        // fetchByType, where it becomes the reload flag of the MY_FEED inbox request.
        return fetchFeed(feedType, tenant, region, reload, false);
    }

    /**
     * Fetch the next page of news using the stored cursor and store it.
     * Only one page is fetched at a time.
     */
    public Observable<List<FeedItem>> refreshFeed(FeedType feedType, Language tenant, Country region, String key) {
        // Checked before the flag is set, so an offline call never leaves fetching stuck at true.
        if (!NetworkUtils.isOnline(InShortsApp.getInstance())) {
            return Observable.error(new Exception("No Internet"));
        }
        if (fetching) {
            return Observable.empty();
        } else {
            fetching = true;
        }
        // The temp id is the cursor moved forward by earlier pages; when it is null, paging starts
        // from the min news id saved by the last full load.
        String tempMinNewsId = prefs.getTempMinNewsId(feedType, tenant, region);
        String minNewsId = tempMinNewsId == null ? prefs.getMinNewsId(feedType, tenant, region) : tempMinNewsId;
        Observable<List<FeedItem>> result = Observable.empty();
        if (feedType == FeedType.ALL_NEWS || feedType == FeedType.TOP_STORIES || feedType == FeedType.MY_FEED
                || feedType == FeedType.UNREAD) {
            // The stored cursor is passed as fetchFeedPage's key and the caller's key as its
            // cursor, so fetchPage sends the cursor as the paging key for ALL_NEWS and
            // TOP_STORIES, and the caller's key as the MY_FEED inbox token.
            result = fetchFeedPage(feedType, tenant, region, minNewsId, key);
        } else if (feedType == FeedType.BOOKMARKS) {
            // TRENDING and other types keep the empty result, which completes at once and clears
            // the flag.
            result = fetchBookmarkPage(tenant, region, minNewsId);
        }
        // doFinally runs on completion, error and disposal, so the guard is released in every
        // case.
        return result.doFinally(this::clearFetchingFlag);
    }

    public Observable<List<Article>> getMyFeedItems(int count) {
        Language tenant = prefs.getTenant();
        Country region = prefs.getRegion();
        String myFeedId = prefs.getCurrentFeedId(tenant, region);
        // Reads from local storage only, through the BOOKMARKS-or-local branch of fetchFeedItems;
        // no network call is made here.
        return fetchFeedItems(FeedType.MY_FEED, tenant, region, myFeedId).map(result -> {
            List<FeedItem> items = result.items;
            List<Article> newsList = new ArrayList<>();
            for (FeedItem item : items) {
                if (item instanceof NewsItem) {
                    newsList.add(((NewsItem) item).getNewsData());
                }
            }
            // Keeps only news entries, then trims: 8 articles with count 5 give the first 5, while
            // 3 articles with count 5 are returned as they are.
            return newsList.size() > count ? newsList.subList(0, count) : newsList;
        });
    }

    /**
     * Runs detached: the stream is subscribed here, and any error is turned into completion, so
     * callers get no result or failure.
     */
    public void refreshIfStale(FeedManager.TenantRegion tenantRegion) {
        Language tenant = tenantRegion.tenant;
        Country region = tenantRegion.region;
        if (tenant == null || region == null) {
            return;
        }
        if (!NetworkUtils.isOnline(InShortsApp.getInstance())) {
            return;
        }
        String currentFeedId = prefs.getCurrentFeedId(tenant, region);
        String latestFeedId = prefs.getLatestFeedId(tenant, region);
        // fetchLatest yields FeedId entries to drop; empty or null lists are filtered out so
        // invalidateItems runs only when something is stale.
        eventSync.fetchLatest(currentFeedId, latestFeedId, tenant,
                region)
                .filter(items -> hasItems(items))
                .flatMapCompletable(items -> invalidateItems(region, tenant, items))
                .onErrorComplete()
                .subscribe();

    }

    public void prefetchMyFeed(FeedManager.FeedTypeHolder feedTypeHolder) {
        Language tenant = prefs.getTenant();
        Country region = prefs.getRegion();

        // The prefetch runs when the last full load of this type is at least three hours old. A
        // negative gap, meaning a stored time ahead of the clock, also triggers it. Example: a
        // refresh 2 hours ago is skipped, and one 3 hours ago reloads.
        long lastRefreshTime = prefs.getLastCategoryRefreshTime(feedTypeHolder.feedType, tenant, region);
        final long currentTime = System.currentTimeMillis();
        long lastRefreshTimeDiff = currentTime - lastRefreshTime;
        // 3 × 60 × 60 × 1000 = 10,800,000 ms, which still fits in int before it is widened to
        // long.
        final long threeHoursInMillis = 3 * 60 * 60 * 1000;
        if (lastRefreshTimeDiff >= threeHoursInMillis || lastRefreshTimeDiff < 0) {
            loadFeed(feedTypeHolder.feedType, tenant, region, false).onErrorComplete().subscribe();
        }
    }

    /**
     * Only ENGLISH, HINDI and TELUGU have a flag; any other language is ignored.
     */
    void setLanguageSynced(boolean b, Language tenant) {
        if (tenant == Language.ENGLISH) {
            englishDone = b;
        } else if (tenant == Language.HINDI) {
            hindiDone = b;
        } else if (tenant == Language.TELUGU) {
            teluguDone = b;
        }
    }

    public void syncBookmarks() {
        final Language tenant = prefs.getTenant();
        // Region is fixed to INDIA here, whatever region is stored in prefs.
        final Country region = Country.INDIA;
        if (tenant == Language.ENGLISH && englishDone) {
            return;
        } else if (tenant == Language.HINDI && hindiDone) {
            return;
        } else if (tenant == Language.TELUGU && teluguDone) {
            return;
        }
        // Marked before the async fetch starts, so calls made while it runs are skipped until
        // onComplete or onError clears the flag.
        setLanguageSynced(true, tenant);
        // fetchFeed builds its chain on the calling thread; subscribeOn moves the subscription,
        // and so the requests, onto the io scheduler. Passing true as the last argument makes the
        // inbox request a reload.
        Completable.complete()
                .andThen(fetchFeed(FeedType.MY_FEED, tenant, region, false, true))
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        setLanguageSynced(false, tenant);
                        // If the user switched language while the fetch ran, no event is sent, so
                        // the UI never reacts to a feed for a language it no longer shows.
                        if (!isSameLanguage()) return;
                        eventBus.emit(new MyFeedLoadedEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLanguageSynced(false, tenant);
                        if (!isSameLanguage()) return;
                        eventBus.emit(new MyFeedLoadFailedEvent());
                    }

                    private boolean isSameLanguage() {
                        return tenant == prefs.getTenant();
                    }
                });
    }


    /**
     * Switch to the latest feed id if there is one, else return the current feed id
     */
    public String updateFeedId(Language tenant, Country region) {
        // Default feeds are reset on every call, whether or not a newer feed id is waiting.
        String latestFeedId = prefs.getLatestFeedId(tenant, region);
        long latestFeedTime = prefs.getLatestFeedTime(tenant, region);
        cache.resetDefaultFeeds(tenant, region);
        // Promotes the pending feed: for example, latest "B" with current "A" makes "B" current,
        // clears latest, stamps the switch time, zeroes cards read and returns "B". With no latest
        // id, "A" is returned and the feed prefs are left unchanged.
        if (!TextUtils.isEmpty(latestFeedId)) {
            // move latest feed id, time to current
            prefs.setCurrentFeedId(latestFeedId, tenant, region);
            prefs.setCurrentFeedTime(latestFeedTime, tenant, region);
            // reset latest feed id, time
            prefs.setLatestFeedId(null, tenant, region);
            prefs.setLatestFeedTime(0, tenant, region);
            // reset switch time
            prefs.setFeedSwitchTime(System.currentTimeMillis(), tenant, region);
            prefs.setFeedCardsRead(0, tenant, region);
            return latestFeedId;
        } else {
            return prefs.getCurrentFeedId(tenant, region);
        }
    }

    /**
     * Moves the temporary paging cursor after a page is stored. MY_FEED advances its offset and
     * ALL_NEWS and TOP_STORIES their temp min news id; other types do nothing. fromAction defers
     * the write until subscription, so it follows the earlier steps in handleFeedResponse.
     */
    private Completable syncForFeed(final FeedType feedType, final Language tenant, final Country region,
                            MetadataResponse response) {

        Completable completable = Completable.complete();

        if (feedType == FeedType.MY_FEED) {
            completable = Completable.fromAction(() -> updateMyFeedState(tenant, region, response, feedType));
        } else if (feedType == FeedType.ALL_NEWS || feedType == FeedType.TOP_STORIES) {
            completable = Completable.fromAction(() -> updateFeedCursor(response, feedType, tenant, region));
        }

        return completable;
    }

    /**
     * Runs after a full load has been saved. Both the base and temp min news ids are set to the
     * new first page, so the next refreshFeed pages from there instead of from an older cursor.
     */
    private Completable onFeedFetched(final FeedType feedType, final Language tenant, final Country region,
                              MetadataResponse response) {
        final String minNewsId = response.getMinNewsId();
        final long now = System.currentTimeMillis();
        prefs.setMinNewsId(minNewsId, feedType, tenant, region);
        prefs.setTempMinNewsId(minNewsId, feedType, tenant, region);
        prefs.setLastCategoryRefreshTime(now, feedType, tenant, region);
        // ALL_NEWS and TOP_STORIES always mark a reload as required; other types take the server's
        // flag.
        if (feedType == FeedType.ALL_NEWS || feedType == FeedType.TOP_STORIES) {
            prefs.setReloadRequired(true, feedType, tenant, region);
        } else {
            prefs.setReloadRequired(response.isReloadRequired(), feedType, tenant, region);
        }

        Completable completable = Completable.complete();

        // For MY_FEED the new feed id is stored only as the latest feed; updateFeedId promotes it
        // later. After syncFeed completes, a TenantRegion event tells listeners this feed was
        // updated.
        if (feedType == FeedType.MY_FEED) {
            completable = Completable.fromAction(() -> updateFeedStateAt(response, tenant, region, now))
                    .andThen(eventSync.syncFeed(new FeedId(null, response.getFeedId(), tenant.getCode(), region.getCode())))
                    .doOnComplete(() -> notifyFeedUpdated(tenant, region));
        }
        return completable;
    }

    /**
     * Builds the request for one further page; 100 items for ALL_NEWS and TOP_STORIES, and an
     * empty stream for any other type.
     */
    private Observable<MetadataResponse> fetchPage(FeedType type, Language tenant, Country region, String key, String token) {
        Observable<MetadataResponse> observable = Observable.empty();
        switch (type) {
            case ALL_NEWS:
                observable = newsApi.fetchMetadataWithToken(region.getCode(), tenant.getCode(), 100, key);
                break;
            case TOP_STORIES:
                observable = newsApi.fetchMetadataPageToken(region.getCode(), tenant.getCode(), 100, key);
                break;
            case MY_FEED:
                // smaller page when the connection is not fast
                int maxFeedNews = NetworkUtils.isFastConnection(context) ? 100 : 50;
                int offsetTemp = prefs.getFeedTempOffset(tenant, region);
                // A negative temp offset falls back to the offset from the last full load.
                int offset = offsetTemp >= 0 ? offsetTemp : prefs.getFeedOffset(tenant, region);
                // The read and saved id lists are empty because paging requests carry no draft
                // state; token is the caller's key.
                InboxRequest request = new InboxRequest(Collections.emptyList(), Collections.emptyList(),
                        Integer.valueOf(offset), Integer.valueOf(maxFeedNews), token);
                observable = newsApi.fetchInbox(region.getCode(), tenant.getCode(), false, request);
                break;
            default:
                break;
        }
        return observable;
    }

    /**
     * Bookmarks come straight from the network and are then ordered by their stored bookmark
     * times.
     */
    private Observable<FeedResult> fetchBookmarks(Language tenant, Country region) {
        return newsApi.fetchFeed(tenant, region, FeedType.BOOKMARKS)
                .flatMap(list -> fetchSortedBookmarks(list));
    }

    private Completable fetchBookmarksAll(Language tenant, Country region) {
        // A null key marks the first page, so updateBookmarksCursor also writes the base min news
        // id.
        return fetchBookmarkPage(tenant, region, null).ignoreElements();
    }

    private Observable<List<FeedItem>> fetchBookmarkPage(Language tenant, Country region, String key) {
        return fetchEventsAndLikes(tenant, key)
                .flatMap(response -> fetchNewsDetails(tenant, region, key, response));
    }

    private Completable fetchFeed(FeedType feedType, Language tenant, Country region, boolean reload, boolean skipCache) {
        // UNREAD is served from ALL_NEWS data, both for the request and for how the response is
        // stored.
        final FeedType realFeedType = (feedType == FeedType.UNREAD) ? FeedType.ALL_NEWS : feedType;
        return fetchByType(realFeedType, tenant, region, skipCache)
                .flatMapCompletable(response -> processFeedResponse(realFeedType, tenant, region, reload, response));
    }

    private Observable<FeedResult> fetchLocalFeed(final FeedType feedType, Language tenant, Country region,
                                           final String key) {
        // Storage lookup uses ALL_NEWS for UNREAD, but the original type is still passed to
        // filterByFeedType to build the list.
        return localStore.loadTagsAsync(tenant, region, (feedType == FeedType.UNREAD) ? FeedType.ALL_NEWS : feedType, key)
                .flatMap(metadataItems -> filterByFeedType(feedType, metadataItems))
                .map(feedList -> newFeedResult(key, feedList));
    }

    /**
     * The reload flag here only affects MY_FEED, where it goes into the inbox request.
     */
    private Observable<MetadataResponse> fetchByType(FeedType type, Language tenant, Country region, boolean reload) {
        switch (type) {
            case ALL_NEWS:
                return newsApi.fetchMetadata(region.getCode(), tenant.getCode(), 100);
            case TOP_STORIES:
                return newsApi.fetchMetadataPage(region.getCode(), tenant.getCode(), 100);
            case TRENDING:
                return newsApi.fetchMetadataFallback(region.getCode(), tenant.getCode(), 100);
            case MY_FEED:
                // Up to 200 pending inbox drafts are loaded first so their read and saved ids
                // travel with the feed request.
                return inbox.loadNews(200)
                        .flatMap(items -> updateInboxItems(region, tenant, reload, items));
            default:
                return Observable.empty();
        }
    }

    private Observable<List<FeedItem>> fetchFeedPage(FeedType feedType, Language tenant, Country region, String key, String cursor) {
        FeedType realFeedType = (feedType == FeedType.UNREAD) ? FeedType.ALL_NEWS : feedType;
        return fetchPage(realFeedType, tenant, region, key, cursor)
                .flatMap(response -> handleFeedResponse(tenant, region, realFeedType, feedType, response));
    }

    /**
     * Broadcasts the standard appwidget update action to WidgetProvider; any exception is ignored
     * so a widget problem never fails a feed save.
     */
    private void sendWidgetUpdate() {
        try {
            Intent intent = new Intent(InShortsApp.getInstance(), WidgetProvider.class);
            intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            InShortsApp.getInstance().sendBroadcast(intent);
        } catch (Exception e) {
            // widget update is best effort
        }
    }

    /**
     * Items whose read state is null count as neither read nor unread; the result is true when at
     * least one item is explicitly unread.
     */
    private boolean hasPendingItems(List<Metadata> items) {
        int unreadCount = 0;
        for (Metadata item : items) {
            if (item.isRead() != null && !item.isRead()) {
                unreadCount++;
            }
        }
        return unreadCount > 0;
    }

    /**
     * Advances the MY_FEED temp offset by the size of the page just stored: offset 100 and a
     * 50-item page give 150. The base offset is left as is.
     */
    private void updateMyFeedState(Language tenant, Country region, MetadataResponse response, FeedType feedType) {
        int offsetTemp = prefs.getFeedTempOffset(tenant, region);
        int offset = offsetTemp >= 0 ? offsetTemp : prefs.getFeedOffset(tenant, region);
        int current = offset + response.getNewsList().size();
        prefs.setFeedTempOffset(current, tenant, region);
        prefs.setReloadRequired(response.isReloadRequired(), feedType, tenant, region);
    }

    /**
     * Only the temp cursor moves; the base min news id stays at the first page, so a full reload
     * still starts over.
     */
    private void updateFeedCursor(MetadataResponse response, FeedType feedType, Language tenant, Country region) {
        String newsId = response.getMinNewsId();
        prefs.setTempMinNewsId(newsId, feedType, tenant, region);
        prefs.setReloadRequired(true, feedType, tenant, region);
    }

    /**
     * A full MY_FEED load resets both offsets to the size of the first page: a 200-item response
     * sets both to 200, and paging continues from there.
     */
    private void updateFeedStateAt(MetadataResponse response, Language tenant, Country region, long now) {
        prefs.setLatestFeedId(response.getFeedId(), tenant, region);
        prefs.setLatestFeedTime(now, tenant, region);
        prefs.setFeedCardsRead(0, tenant, region);
        int offset = response.getNewsList().size();
        prefs.setFeedOffset(offset, tenant, region);
        prefs.setFeedTempOffset(offset, tenant, region);
    }

    private void notifyFeedUpdated(Language tenant, Country region) throws Exception {
        eventBus.emit(new TenantRegion(tenant, region));
    }

    private void saveSyncTime(long now) throws Exception {
        prefs.setLastReadSyncTime(now);
    }

    /**
     * Drafts are marked synced in memory and handed to inbox.readItems. The sync time is saved
     * only if that completes, and failures are ignored; an empty list does nothing.
     */
    private void markItemsSynced(List<Draft> items, MetadataResponse response) throws Exception {
        if (!items.isEmpty()) {
            long now = System.currentTimeMillis();
            for (Draft item : items) {
                item.setSynced(Boolean.TRUE);
                item.setSyncTime(now);
            }
            inbox.readItems(items)
                    .doOnComplete(() -> saveSyncTime(now))
                    .onErrorComplete()
                    .subscribe();
        }
    }

    private ObservableSource<List<FeedItem>> filterItemsByType(FeedType feedType, final List list) throws Exception {
        return newsRepository.buildFeedWithDefaults(list, feedType);
    }

    /**
     * Works on a copy so the list split into read and saved ids is the same one later marked
     * synced, independent of the caller's list.
     */
    @SuppressWarnings("rawtypes")
    private ObservableSource<MetadataResponse> updateInboxItems(final Country region, final Language tenant, boolean reload,
                                                      List<Draft> items) throws Exception {
        List<Draft> copy = new ArrayList<>(items);
        List<String> readIds = new ArrayList<>();
        List<String> savedIds = new ArrayList<>();
        FeedSyncManager.splitByType(copy, readIds, savedIds);
        InboxRequest request = new InboxRequest(readIds, savedIds);
        //noinspection unchecked
        return newsApi.fetchInbox(region.getCode(), tenant.getCode(), reload, request)
                .doOnNext(response -> markItemsSynced(copy, response));
    }

    private CompletableSource processFeedResponse(FeedType feedType, Language tenant, Country region,
                                       boolean reload, MetadataResponse response) throws Exception {
        // && binds tighter than ||, so this fails for MY_FEED with no feed id, and for any type
        // whose news list is null or empty.
        if (feedType == FeedType.MY_FEED && TextUtils.isEmpty(response.getFeedId()) || Utilities.isNullOrEmpty(response.getNewsList())) {
            return Completable.error(new IllegalArgumentException());
        }
        response.setFeedIdInItems();
        final List<NewsData> uiSourceList = new ArrayList<>();
        for (MetadataItem item : response.getNewsList()) {
            // Only entries typed "NEWS" are turned into NewsData for detail loading; other types
            // are stored as metadata only.
            if ("NEWS".equals(item.getType())) {
                uiSourceList.add(new NewsData(item));
            }
        }
        final List<Metadata> newsItems = MetadataItem.convert(response.getNewsList(), feedType, tenant, region);
        final Single metadataObservable;
        // For a MY_FEED reload with an existing current feed, tags are saved first. If none of the
        // saved items is unread, filter leaves nothing and singleOrError fails, so nothing else is
        // saved and the returned Completable errors.
        if (feedType == FeedType.MY_FEED && reload && prefs.getCurrentFeedId(tenant, region) != null) {
            // keep the stored page only while it still has unread items
            metadataObservable = localStore.saveTagsAsync(newsItems)
                    .filter(this::hasPendingItems)
                    .singleOrError();
        } else {
            // Otherwise the converted items are used as they are; finishSave stores them with
            // updateTagsAsync.
            metadataObservable = Single.just(newsItems);
        }
        return metadataObservable
                .flatMapCompletable((Function<List, CompletableSource>) metadataList -> saveNewsItems(response, tenant, region, feedType,
                        uiSourceList, metadataList));
    }

    private CompletableSource saveNewsItems(final MetadataResponse response, final Language tenant, final Country region,
                                 final FeedType feedType, final List<NewsData> uiSourceList,
                                 final List<Metadata> metadataList) throws Exception {
        // News records are saved first; finishSave runs only once that save completes.
        return newsRepository.saveNews(response.getNewsList(), tenant, region, false)
                .doOnComplete(() -> finishSave(metadataList, tenant, region, feedType, response, uiSourceList));
    }

    private void finishSave(List<Metadata> metadataList, Language tenant, Country region, FeedType feedType,
                            MetadataResponse response, List<NewsData> uiSourceList) throws Exception {
        // Each follow-up step is subscribed on its own, so the caller's Completable completes
        // without waiting for them and does not see their errors.
        localStore.updateTagsAsync(metadataList, tenant, region, feedType, response.getFeedId()).subscribe();
        onFeedFetched(feedType, tenant, region, response).subscribe();
        newsMapper.loadNewsData(uiSourceList).subscribe();
        sendWidgetUpdate();
    }

    /**
     * Read states are fetched by the titles of the bookmarked articles and used as sort keys.
     */
    private ObservableSource<FeedResult> fetchSortedBookmarks(final List<app.model.Article> list) throws Exception {
        final List<String> titles = app.model.Article.getTitles(list);
        return eventApi.fetchReadStates(titles)
                .map(bookmarks -> sortBookmarks(list, bookmarks));
    }

    private ObservableSource<List<FeedItem>> handleFeedResponse(Language tenant, Country region, FeedType realFeedType,
                                                      FeedType feedType, MetadataResponse response) throws Exception {
        // A null news list is allowed here and gives no detail loads.
        final List<NewsData> uiSourceList = new ArrayList<>();
        if (response.getNewsList() != null) {
            for (MetadataItem item : response.getNewsList()) {
                if ("NEWS".equals(item.getType())) {
                    uiSourceList.add(new NewsData(item));
                }
            }
        }
        // Order: save news, load details, advance the paging cursor, save tags, then build the
        // list from the saved tags. A failure at any step stops the later ones, so the cursor
        // moves only after the page is stored.
        return newsRepository.saveNews(response.getNewsList(), tenant,
                region, false).andThen(newsMapper.loadNewsData(uiSourceList))
                .andThen(syncForFeed(realFeedType, tenant, region, response))
                .andThen(localStore.saveTagsAsync(MetadataItem.convert(response.getNewsList(), realFeedType, tenant, region)))
                .flatMap(items -> filterItemsByType(feedType, items));
    }

    /**
     * Removes local tags first, then invalidates the server cache, then marks the entries removed;
     * a failure in one step skips the rest.
     */
    private CompletableSource invalidateItems(Country region, Language tenant, List<FeedId> toDelete) throws Exception {
        List<String> newsIds = new ArrayList<>();
        for (FeedId item : toDelete) {
            // Each FeedId contributes its feed id as the id to delete and invalidate.
            newsIds.add(item.getFeedId());
        }
        InvalidateRequest invalidate = new InvalidateRequest(newsIds);
        return localStore.deleteTagsAsync(newsIds)
                .andThen(newsApi.invalidateCache(region, tenant, invalidate))
                .andThen(eventSync.markRemoved(toDelete));
    }

    private Observable<NewsEventsResponse> fetchEventsAndLikes(Language tenant, String key) {
        // Combines the latest page of up to 200 read states with up to 200 liked articles; each
        // combined emission triggers a sync request.
        return ObservableHelper.flattenCombinedLatest(eventApi.loadReadStatesPage(200),
                likeStore.getArticlesByPage(200),
                (list1, list2) -> syncEvents(key, tenant, list1, list2));
    }

    /**
     * The request asks for 100 events from key, carrying local bookmarks and likes. Device
     * registration must finish first, and any error, including one from registration, gives an
     * empty stream, so that bookmark page emits nothing.
     */
    private Observable<NewsEventsResponse> syncEvents(String key, Language tenant, List readEvents,
                                               List articles)
            throws Exception {
        List<NewsEventWithType> bookmarks = NewsEventWithType.fromBookmark(readEvents);
        List<NewsEventWithType> events = NewsEventWithType.fromNewsLiked(articles);
        NewsEventsRequest request = new NewsEventsRequest(Integer.valueOf(100), key, bookmarks, events);
        return userService.getDeviceRegObservable()
                .observeOn(Schedulers.io())
                .ignoreElements()
                .andThen(eventApi.fetchEvents(tenant.getCode(), request))
                .onErrorResumeNext(Observable.empty())
                .doOnNext(events2 -> onSyncDone(articles, readEvents, events2));
    }

    private void onSyncDone(List articles, List readEvents,
                            NewsEventsResponse response) throws Exception {
        // Local likes and read states are marked as synced only when the server reports the sync
        // as done.
        if (response.getSyncDone()) {
            likeStore.syncArticles(articles);
            eventApi.markReadBatch(readEvents);
        }
    }

    /**
     * Maps each bookmark's hash id to its time, with a later duplicate overwriting an earlier one,
     * and sorts the list in place with that map.
     */
    private static FeedResult sortBookmarks(List<app.model.Article> list, List<Bookmark> bookmarks) throws Exception {
        final Map<String, Long> map = new HashMap<>();
        for (Bookmark item : bookmarks) {
            map.put(item.getHashId(), item.getTime());
        }
        Collections.sort(list, new app.model.Article.CountComparator(map));
        return new FeedResult(Article.fromModels(list));
    }

    private void clearFetchingFlag() throws Exception {
        fetching = false;
    }

    /**
     * Collects the hash id and version of each returned news item, which fetchCounts uses to
     * request details. Any failure is swallowed, so buildDefaultFeed still runs for the same ids.
     */
    private ObservableSource<List<FeedItem>> fetchNewsDetails(Language tenant, Country region, String key,
                                                    NewsEventsResponse response) throws Exception {
        List<String> ids = new ArrayList<>();
        final Map<String, Integer> newsVersions = new HashMap<>();
        if (response.getNewsDetails() != null) {
            for (NewsData item : response.getNewsDetails()) {
                ids.add(item.getHashId());
                newsVersions.put(item.getHashId(), item.getVersion());
            }
        }
        return newsRepository.fetchCounts(tenant, region, ids, Collections.emptyList(), newsVersions, Collections.emptyMap())
                .flatMapCompletable(pair -> mapDetailsResponse(ids, response, pair))
                .doOnComplete(() -> updateBookmarksCursor(key, response, tenant, region))
                .onErrorComplete()
                .andThen(newsRepository.buildDefaultFeed(ids));
    }

    private void updateBookmarksCursor(String key, NewsEventsResponse response, Language tenant, Country region) throws Exception {
        // A null key means the first page, which also sets the base cursor; later pages only move
        // the temp cursor.
        if (key == null) {
            prefs.setMinNewsId(response.getOffset(), FeedType.BOOKMARKS, tenant, region);
        }
        prefs.setTempMinNewsId(response.getOffset(), FeedType.BOOKMARKS, tenant, region);
        prefs.setReloadRequired(response.getReloadRequired(), FeedType.BOOKMARKS, tenant, region);
    }

    private CompletableSource mapDetailsResponse(List<String> ids, NewsEventsResponse response, Pair pair)
            throws Exception {
        // pair.first is read as a count: asking for at least one id and getting zero is a failure,
        // which leaves the bookmark cursor unchanged.
        if (!ids.isEmpty() && ((Integer) pair.first).intValue() == 0) {
            // no data received for the requested ids
            return Completable.error(new IllegalArgumentException());
        }
        return newsMapper.loadNewsData(response.getNewsDetails());
    }

    private ObservableSource<List<FeedItem>> filterByFeedType(FeedType feedType, List metadataItems) throws Exception {
        return newsRepository.buildFeedWithDefaults(metadataItems, feedType);
    }

    private static FeedResult newFeedResult(String key, List<FeedItem> it) throws Exception {
        return new FeedResult(key, it);
    }

    /**
     * Null and empty lists both count as having nothing to invalidate.
     */
    private static boolean hasItems(List<FeedId> it) throws Exception {
        return !Utilities.isNullOrEmpty(it);
    }

    /**
     * Result of a local or bookmark fetch; key is null when built from bookmarks.
     */
    public static class FeedResult {
        public String key;
        public List<FeedItem> items;

        public FeedResult(String key, List<FeedItem> items) {
            this.key = key;
            this.items = items;
        }

        public FeedResult(List<FeedItem> items) {
            this.items = items;
        }
    }

    /**
     * Event and argument type naming a language and country; both constructor arguments must be
     * non-null, so the INDIA default is always replaced.
     */
    public static class TenantRegion {
        public Country region = Country.INDIA;
        public Language tenant;

        public TenantRegion(Language tenant, Country region) {
            if (tenant == null) throw new NullPointerException("tenant is marked non-null but is null");
            if (region == null) throw new NullPointerException("region is marked non-null but is null");
            this.tenant = tenant;
            this.region = region;
        }
    }

    /**
     * Carries the feed type to prefetch into prefetchMyFeed.
     */
    public static class FeedTypeHolder {
        public FeedType feedType;

        public FeedTypeHolder(FeedType feedType) {
            this.feedType = feedType;
        }
    }

}
