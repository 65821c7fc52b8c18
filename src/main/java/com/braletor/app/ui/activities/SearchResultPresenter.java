/*
 * Drives a pager of search results. It loads pages of cards, reacts to events from a shared
 * stream, and keeps ads, analytics and prefetching in step with the page on screen. onAttach
 * creates the seen-item tracker, the throttled prefetcher and the event subscription, so it must
 * run before pages arrive or events are handled. fetchPage picks one of three sources: a paginated
 * text search, the static cache SearchNavigator fills, or a topic search. Every source feeds
 * createNewsCallback, which appends items, updates the page counters, scrolls once to a requested
 * item and refreshes the bottom bar. Network work runs on the IO scheduler and is observed on the
 * main thread, with each subscription registered through addDisposable.
 */
package com.braletor.app.ui.activities;

import android.content.Context;
import android.text.TextUtils;

import app.feed.ConfigDataRepository;
import app.feed.FeedRepository;
import app.feed.GlobalDataRepository;
import app.feed.SearchRepository;
import app.feed.TagRepository;
import app.feed.UserDataRepository;
import app.feed.adapter.CardPagerAdapter;
import app.feed.adapter.FeedAdapter;
import app.model.Article;
import app.model2.ChannelInfo;
import app.model2.Country;
import app.model2.Language;
import app.notification.AppPreferences;
import app.notification.EventSubject;
import app.scheduler.MainThreadSchedulers;
import schedulers.AppSchedulers;
import io.reactivex.Observable;
import observers.ResultObserver;
import app.util.Logger;
import app.util.NewsUtils;
import app.util.SeenItemsTracker;
import app.util.ThrottledFeedLoader;
import app.util.Utilities;

import ads.model.AdItem;
import ads.model.TemplateAd;

import contract.SearchResultContract;

import com.braletor.app.application.InShortsApp;
import com.bumptech.glide.request.target.Target;
import glide.GlideApp;

import feed.CustomItem;
import feed.FeedItem;
import feed.FeedItem;
import feed.NewsItem;

import java.util.ArrayList;
import java.util.List;

import ads.AdsAvailableEvent;
import ads.AdsUpdatedEvent;
import app.events.PollEvent;
import app.events.PollListener;

public class SearchResultPresenter extends BaseFeedPresenter<SearchResultContract> {

    /**
     * Chooses the path in fetchPage: true goes to text search or the cache, false to the topic
     * search.
     */
    boolean paginated;

    /**
     * Wall-clock time of the last onResume; trackSessionEnd measures the session from it on pause.
     */
    long resumeTime;

    GlobalDataRepository feedRepository;

    FeedRepository cardRepository;

    AppPreferences appState;

    EventSubject eventStream;

    SearchRepository searchRepository;

    UserDataRepository dataStore;

    SearchIntentHandler helper;

    FeedAdapter adapter;

    SearchPagerAdapter navigationView;

    /**
     * page is the last page a response reported and changes only in the callback; every request
     * asks for page + 1.
     */
    int page = 1;
    int pageCount = 1;
    int sessionCounter = 1;
    /**
     * Set once scrollToInitialItem has loaded a news or custom card, which stops
     * ensureInitialSelection from running it again after later pages.
     */
    boolean hasSelectedFeed;

    String query;
    String fallbackQuery;
    String topicId;
    String topicType;
    String searchId;
    String searchLabel;
    String searchTag;
    /**
     * Honoured only on the first delivery of items, when the adapter held at most one item.
     */
    String scrollToNewsId;

    // Search results handed over by SearchNavigator before the screen opens
    static List<FeedItem> cachedNewsItems;
    /**
     * Filled by SearchNavigator.startNewsSearch and emptied by clearNewsCache after fetchFromCache
     * delivers them; being static, they outlive any single presenter.
     */
    static String cachedQuery;
    static int cachedPosition;
    static int cachedCount;

    /**
     * Both are created in onAttach and are null before it, which onItemVisible checks.
     */
    SeenItemsTracker itemProvider;
    ThrottledFeedLoader prefetcher;

    public SearchResultPresenter(SearchResultContract view, Context context) {
        super(view, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Sets hasMore and notifies the adapter only on a false-to-true change, so repeated calls
     * cause no extra refresh.
     */
    private void setLoadingOn() {
        boolean wasLoading = adapter.getHasMore();
        adapter.setHasMore(true);
        if (!wasLoading) adapter.notifyChanged();
    }

    /**
     * AdsUpdatedEvent is tested on its own ahead of the else-if chain, so an event that also
     * matches a later type gets both handlers. Every other event takes at most the first matching
     * branch, and unmatched types are ignored.
     */
    private void dispatchEvent(Object event) throws Exception {
        if (event instanceof AdsUpdatedEvent) {
            onStackAdLoaded();
        }

        if (event instanceof AdsAvailableEvent) {
            onStackAdFetchComplete();
        } else if (event instanceof UserDataRepository.HashIdsEvent) {
            loadCardsForEvent((UserDataRepository.HashIdsEvent) event);
        } else if (event instanceof PollEvent) {
            onAdUpdate((PollEvent) event);
        } else if (event instanceof PollListener) {
            onCardUpdate((PollListener) event);
        } else if (event instanceof ConfigDataRepository.ConfigEvent) {
            onRefresh();
        } else if (event instanceof TagRepository.TagRequest) {
            onFeedUpdate((TagRepository.TagRequest) event);
        } else if (event instanceof SeenItemsTracker.SeenItemEvent) {
            preloadImage((SeenItemsTracker.SeenItemEvent) event);
        }
    }

    /** Loads an image a card will show into Glide's caches, at the original size its readers ask for. */
    private void preloadImage(SeenItemsTracker.SeenItemEvent event) {
        GlideApp.with(getContext()).asDrawable()
                .load(event.itemId)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .preload();
    }

    /**
     * Runs from fetchFromCache's doFinally, so a later screen with the same query cannot receive
     * the same items again.
     */
    private static void clearNewsCache() throws Exception {
        cachedNewsItems = null;
        cachedQuery = null;
        cachedPosition = 0;
        cachedCount = 0;
    }

    private void loadCardsForEvent(UserDataRepository.HashIdsEvent event) {
        // A null or empty id list triggers no request.
        if (Utilities.isNullOrEmpty(event.hashIds)) return;

        addDisposable(networkApi.fetchBatch(event.hashIds)
                .subscribeOn(AppSchedulers.getIo())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(new ResultObserver<List<Article>>() {
                    @Override
                    public void onNext(List<Article> response) {
                        // Both adapter refreshes receive the same list; errors are swallowed,
                        // leaving the cards as they were.
                        adapter.refreshFromItems(response);
                        adapter.refreshCardsFor(response);
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {}
                }));
    }

    /**
     * Ads inserted into the adapter shift card indices, so the card at the current position is
     * captured before the insert. Afterwards it is found again by news title, custom key or ad
     * identity, and the pager jumps there without animation.
     */
    private void onStackAdLoaded() {
        int pagerPosition = view.currentPosition();
        FeedItem currentItem = getItemAt(pagerPosition);
        List<AdItem> ads = feedLoader.getAds();
        // With no started activities the position passed is -1, which also skips the re-location
        // step below.
        if (!InShortsApp.getInstance().hasStartedActivities()) pagerPosition = -1;
        adapter.setAds(ads, pagerPosition);
        adapter.notifyChanged();

        if (currentItem != null && pagerPosition >= 0) {
            int newPosition = -1;
            if (currentItem.getType() == FeedItem.ItemType.NEWS) {
                String title = ((NewsItem) currentItem).getNewsData().source.getTitle();
                newPosition = adapter.newsIndexOf(title);
            } else if (currentItem.getType() == FeedItem.ItemType.CUSTOM) {
                String subtitle = ((CustomItem) currentItem).getCustom().getKey();
                newPosition = adapter.customIndexOf(subtitle);
            } else if (currentItem.getType() == FeedItem.ItemType.AD) {
                newPosition = adapter.indexOfAd((feed.AdItem) currentItem);
            }

            if (newPosition >= 0) {
                view.setCurrentPage(newPosition, false);
            }

            // Content is loaded for whichever card ends up current, even when the captured card
            // was not found again.
            FeedItem updatedItem = view.currentItem();
            if (updatedItem != null) {
                loadItemContent(updatedItem, view.currentPosition());
            }
        }
    }

    /**
     * Compares the current news item's summary ad before and after refreshItemAt. Only a
     * different, non-null ad is prefetched and tracked, so a refresh that keeps the same ad logs
     * nothing. Exceptions are logged here instead of escaping into dispatchEvent, where RxJava
     * would end the event subscription.
     */
    private void onStackAdFetchComplete() {
        try {
            FeedItem currentItem = view.currentItem();
            NewsItem newsItem = (currentItem != null && currentItem.getType() == FeedItem.ItemType.NEWS)
                    ? (NewsItem) currentItem : null;
            TemplateAd oldAd = newsItem != null ? newsItem.getNewsSummary() : null;
            int pagerPosition = view.currentPosition();
            adapter.refreshItemAt(pagerPosition);
            TemplateAd newAd = newsItem != null ? newsItem.getNewsSummary() : null;
            if (newAd != null && newAd != oldAd) {
                adLoader.prefetch(newAd);
                ChannelInfo newsChannel = newsItem.getNews();
                analytics.trackStackAdFetch(newsChannel.getSubtitle(), pagerPosition);
            }
        } catch (Exception e) {
            Logger.logErrorWithThrowable("SearchResultActivityVM", "exception in processStackAdFetchCompleteEvent", e);
        }
    }

    /**
     * Used for pages after the first of a paginated search.
     */
    private void fetchNewsPage(Language tenant, Country region) {
        addDisposable(searchRepository.searchNewsPage(query, page + 1, searchLabel, tenant, region)
                .subscribeOn(AppSchedulers.getIo())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(createNewsCallback()));
    }

    /**
     * Used for the first page of a paginated search when no matching cache exists.
     */
    private void fetchMoreNews(Language tenant, Country region) {
        addDisposable(searchRepository.searchPaged(query, page + 1, searchLabel, tenant, region)
                .subscribeOn(AppSchedulers.getIo())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(createNewsCallback()));
    }

    /**
     * Wraps the cached items as a SearchPage whose current page is cachedPosition and whose total
     * is cachedCount, so the callback sets page and pageCount as if they came from the network.
     * Observable.just emits on the subscribing thread, so there is no IO hop here.
     */
    private void fetchFromCache() {
        addDisposable(Observable.just(new SearchRepository.SearchPage(cachedPosition, cachedCount, 0, cachedNewsItems, new ArrayList()))
                .doFinally(() -> clearNewsCache())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(createNewsCallback()));
    }

    private void fetchTopicNews(Language tenant, Country region) {
        // The topic search sends topicId and topicType along with the query and label, again
        // asking for page + 1.
        addDisposable(searchRepository.searchWithFilters(topicId, page + 1, query, topicType, searchLabel, tenant, region)
                .subscribeOn(AppSchedulers.getIo())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(createNewsCallback()));
    }

    /**
     * Does nothing if the pager position is outside the adapter. Ads and other card types leave
     * hasSelectedFeed false, so the next page delivery tries again.
     */
    void scrollToInitialItem() {
        int pagerPosition = view.currentPosition();
        if (pagerPosition >= 0 && pagerPosition < adapter.getItemCount()) {
            FeedItem currentItem = adapter.getCardType(pagerPosition);
            loadItemContent(currentItem, pagerPosition);
            if (currentItem != null && (currentItem.getType() == FeedItem.ItemType.NEWS
                    || currentItem.getType() == FeedItem.ItemType.CUSTOM)) {
                hasSelectedFeed = true;
            }
        }
    }

    void logCurrentNewsView() {
        FeedItem item = view.currentItem();
        if (item != null && FeedItem.ItemType.NEWS == item.getType()) {
            String typeName = NewsUtils.getNewsTypeLabel(((NewsItem) item).getNewsData().source);
            analytics.trackNewsView(typeName, searchId, searchTag, searchLabel);
        }
    }

    /**
     * Swaps an ad card for a fresh one only when the ad is visible and its slot allows reuse; a
     * null reuse flag counts as false. Out-of-range positions are ignored, and no swap happens
     * when feedLoader has no ad for the slot.
     */
    void refreshAdItem(int pos) {
        if (pos >= 0 && pos < adapter.getItems().size()) {
            FeedItem feedItem = getItemAt(pos);
            if (feedItem != null && feedItem.getType() == FeedItem.ItemType.AD) {
                AdItem currentAd = ((feed.AdItem) feedItem).getAd();
                if (currentAd.isVisible() && currentAd.getSlot() != null
                        && Utilities.firstNonNull(currentAd.getSlot().getReuse(), Boolean.FALSE)) {
                    AdItem freshAd = feedLoader.getAdForPosition(currentAd.getSlot(), pos);
                    if (freshAd != null) {
                        adapter.replaceAd(freshAd, currentAd, pos);
                    }
                }
            }
        }
    }

    /**
     * Returns null instead of throwing for positions outside 0 to itemCount - 1.
     */
    public FeedItem getItemAt(int pos) {
        int total = adapter.getItemCount();
        return (pos >= 0 && pos < total) ? adapter.getCardType(pos) : null;
    }

    /**
     * For a page coming on screen, the position is recorded as seen, the prefetcher may load, and
     * ads two pages away on either side are refreshed. For example, page 5 refreshes 3 and 7,
     * while page 1 asks for -1, which refreshAdItem drops.
     */
    void onItemVisible(int pageIndex, boolean isOnScreen) {
        if (isOnScreen) {
            if (itemProvider != null) {
                itemProvider.trackPosition(pageIndex);
            }
            if (prefetcher != null) {
                prefetcher.refreshIfNeeded(appState.getTenant(), pageIndex);
            }
            refreshAdItem(pageIndex - 2);
            refreshAdItem(pageIndex + 2);
        }
    }

    @Override
    public void onAttach() {
        view.setupAdapters();
        super.onAttach();
        helper = new SearchIntentHandler(this);
        updateBottomBar(view.currentItem());

        itemProvider = new SeenItemsTracker() {
            @Override
            protected FeedItem getItem(int index) {
                int total = adapter.getItemCount();
                return (index >= 0 && index < total) ? adapter.getCardType(index) : null;
            }
        };

        prefetcher = new ThrottledFeedLoader(dataStore) {
            @Override
            public List<String> fetchItems(int pos) {
                // The cutoff is five minutes (300000 ms) before now, and 50 is passed as the range
                // around pos.
                long threshold = System.currentTimeMillis() - 300000L;
                return NewsUtils.collectNearbyUnseen(adapter.getItems(), pos, 50, threshold);
            }
        };
        // Events are handled on the main thread; an error is logged and ends this subscription.
        addDisposable(eventStream.asObservable()
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribe(event -> dispatchEvent(event),
                        error -> logInitError(error)));
    }

    @Override
    public void onPause() {
        super.onPause();
        analytics.trackSessionEnd(resumeTime, sessionCounter, searchId, searchTag, searchLabel);
        stopAutoAdvance();
        cardRepository.saveSyncTime();
        feedDataSource.flushPending().subscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        restartAutoAdvance();
        // Feed and ad loading resume only once onboarding has completed.
        if (appState.isOnboardingCompleted()) {
            feedLoader.resumeLoading();
            adLoader.resumeAds();
        }
    }

    /**
     * Example: startNewsSearch opened this screen with items cached for page 3, and the adapter
     * still holds at most one item with page at 1. If query equals cachedQuery, then
     * cachedPosition 3 >= 1 holds and the cached items are shown without a request.
     */
    void fetchPage() {
        // The loading flag is raised before any path is chosen; the callback lowers it on an error
        // or an empty page.
        setLoadingOn();
        Language tenant = appState.getTenant();
        Country region = appState.getRegion();
        if (paginated) {
            // An adapter holding at most one item is treated as not yet loaded.
            boolean isFirstPage = adapter.getItemCount() <= 1 && page > 0;
            if (isFirstPage) {
                // Reuse results cached by SearchNavigator when they belong to this query
                if (!Utilities.isNullOrEmpty(cachedNewsItems)
                        && query.equals(cachedQuery) && cachedPosition >= page) {
                    fetchFromCache();
                } else {
                    fetchMoreNews(tenant, region);
                }
            } else {
                fetchNewsPage(tenant, region);
            }
        } else {
            fetchTopicNews(tenant, region);
        }
    }

    /**
     * Mirrors setLoadingOn: the adapter is notified only on a true-to-false change.
     */
    void setLoadingOff() {
        boolean wasLoading = adapter.getHasMore();
        adapter.setHasMore(false);
        if (wasLoading) adapter.notifyChanged();
    }

    private static void logInitError(Throwable error) throws Exception {
        Logger.logErrorWithThrowable("SearchResultActivityVM", "exception in onCreate", error);
    }

    /**
     * These handlers pass stream events straight through to the adapter's news cards.
     */
    private void onCardUpdate(PollListener update) {
        adapter.forwardSettingsToNewsCards(update);
    }

    private void onAdUpdate(PollEvent update) {
        adapter.forwardStateToNewsCards(update);
    }

    private void onFeedUpdate(TagRepository.TagRequest update) {
        adapter.forwardDataToNewsCards(update);
    }

    private void onRefresh() {
        adapter.refreshNewsCards();
    }

    private ResultObserver<SearchRepository.SearchPage> createNewsCallback() {
        return new ResultObserver<SearchRepository.SearchPage>() {
            @Override
            public void onNext(SearchRepository.SearchPage response) {
                // An empty or null page lowers the loading flag and leaves page unchanged, so the
                // next fetch asks for the same page again.
                if (Utilities.isNullOrEmpty(response.getItems())) {
                    setLoadingOff();
                    return;
                }
                page = response.getCurrentPage();
                pageCount = response.getTotalPages();
                // Captured before the append so that a count of at most one marks the first
                // delivery, the only one that honours scrollToNewsId.
                int previousCount = adapter.getItemCount();
                adapter.addItems(response.getItems());
                view.loadMoreIfNeeded();

                if (previousCount <= 1 && !TextUtils.isEmpty(scrollToNewsId)) {
                    int scrollIndex = adapter.newsIndexOf(scrollToNewsId);
                    if (scrollIndex >= 0) {
                        view.setCurrentPage(scrollIndex, false);
                    }
                }
                // Runs after the possible jump, so the initial card loaded is the one scrolled to.
                ensureInitialSelection();
                updateBottomBar(view.currentItem());
            }

            @Override
            public void onComplete() {}

            @Override
            public void onError(Throwable e) {
                // Errors only lower the loading flag; page stays where it was.
                setLoadingOff();
            }
        };
    }

    @Override
    public void refreshFeed() {
        analytics.closeCurrentCard(searchId, searchTag, searchLabel);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public CardPagerAdapter getFeedAdapter() {
        return adapter;
    }

    void ensureInitialSelection() {
        if (!hasSelectedFeed) {
            scrollToInitialItem();
        }
    }

    /**
     * The toolbar came up by a tap or a swipe back: the reader is handling the cards, so the
     * pending auto-advance is dropped.
     */
    void onChromeShown() {
        stopAutoAdvance();
    }

    void trackScreenView() {
        analytics.trackFullStoryLoaded();
    }

    public void onBackPressed() {
        view.onBackPressed();
    }

    public void closeSearch() {
        view.goToFirstPage();
    }

    void updateBottomBar(FeedItem feedItem) {
        // The full-story control is shown for any non-news card and when there is no card, and
        // hidden on news cards.
        navigationView.setFullStoryVisible(feedItem == null || FeedItem.ItemType.NEWS != feedItem.getType());
    }
}
