/*
 * Drives the home screen's paged news-card feed. For each section it decides, from per-country and
 * per-language refresh and invalidation times kept in AppPreferences, whether to show a stored
 * page at once or to refresh through FeedManager first. Loaded items go into FeedItemStore, and
 * HomeView is told to redraw, scroll and update its controls. The fields currentSection, loading,
 * scrollTriggered and refreshInterval are shared by the load paths, the refresh-button logic and
 * the view callbacks. onAttach must build the item store and handlers before startFeed, reloadFeed
 * or switchSection load anything. Network refreshes subscribe on the io scheduler, deliver on the
 * main thread, and are kept in a CompositeDisposable that switchSection and onDetach clear.
 */
package com.braletor.app.ui.activities;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import sync.SyncScheduler;

import contract.HomeView;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;

import app.feed.adapter.CardPagerAdapter;
import app.feed.adapter.FeedPagerAdapter;


import app.feed.ConfigDataRepository;

import mqtt.MqttConnectionManager;

import app.notification.EventSubject;
import app.notification.AppPreferences;
import app.notification.NewsNotifier;

import data.AppEvents;
import app.feed.ContentRepository;
import app.feed.FeedRepository;
import app.feed.ReadHistoryRepository;
import app.feed.GlobalDataRepository;
import app.feed.NativeModelRepository;
import app.feed.UserDataRepository;

import app.model2.Country;
import app.model2.CategorySelection;
import app.model2.Language;
import app.model2.FeedType;

import feed.AdItem;
import feed.CustomItem;
import app.feed.FeedManager;
import feed.FeedItem;
import feed.LoadMoreItem;
import feed.NewsItem;
import feed.TrendingLoadingItem;

import app.model2.Article;

import app.util.DateUtils;
import app.util.NetworkUtils;
import app.util.NewsUtils;
import app.util.Utilities;
import app.network.UrlPrefetcher;

import app.cards.CardHolder;
import app.cards.LoadMoreCard;
import app.cards.LoadOnboardingCard;
import app.cards.TrendingLoadingCard;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedPresenter extends BaseFeedPresenter<HomeView> {
    /**
     * Cap on inline prompt showings: shouldShowInlinePrompt returns false once the stored shown
     * count reaches 2.
     */
    private static final int SHOW_PROMPT_COUNT = 2;
    /**
     * Upper bound passed to the item store's counters and to the label builders, so a bubble or
     * the toolbar never counts past 99 items.
     */
    private static final int MAX_UPDATE_BUBBLE_NEWS_COUNT = 99;
    static boolean enabled = true;
    /**
     * Set by onSwipeLimitExceeded so that handleRefreshResult uses the scroll interval and records
     * the swipe direction. handleRefreshResult and the My Feed load paths clear it again.
     */
    boolean scrollTriggered;
    FeedPagerAdapter feedAdapter;
    /**
     * These four helpers are only built in onAttach, so they are null before attach. The intent,
     * page and event helpers receive this presenter, and the store receives prefs and the two
     * loaders.
     */
    HomeIntentHandler intentHandler;
    FeedPageSelector pageTracker;
    HomeActivityEventHandler eventHandler;
    FeedItemStore itemStore;
    /**
     * Every per-country and per-language key below is read with prefs.getCountry() and
     * prefs.getLanguage() at call time, so a changed country or language takes effect on the next
     * call.
     */
    AppPreferences prefs;
    GlobalDataRepository feedSession;
    /**
     * Every network refresh (loadFeed), every page read (fetchFeedItems) and every next-page fetch
     * (refreshFeed) goes through this manager.
     */
    FeedManager feedSource;
    AppPreferences feedRepository;
    UserDataRepository accountManager;
    NativeModelRepository pushManager;
    ReadHistoryRepository sessionStore;
    FeedRepository articleSync;
    ContentRepository settings;
    SyncScheduler syncScheduler;
    NewsNotifier notifier;
    EventSubject eventBus;
    ConfigDataRepository configManager;
    MqttConnectionManager cacheHelper;
    /**
     * Fetches the prefetch URL of a selected story ahead of its full story (FeedPageSelector).
     */
    UrlPrefetcher urlPrefetcher;
    /**
     * Rx subscriptions of this presenter.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts as Top Stories with no category. startFeed and switchSection replace it through
     * setSection, and most store calls and load decisions key on its feed type.
     */
    CategorySelection currentSection = new CategorySelection(null, FeedType.TOP_STORIES);
    /**
     * Set before a load and cleared by that load's observer, each change followed by
     * view.updateControls. While it is true, refreshCurrentSection returns before loading.
     */
    boolean loading = false;
    /**
     * loadFeedPage reads it to decide whether to jump to the top, and onResume reads it to skip
     * checkStaleFeed. onPause clears it.
     */
    boolean paused = false;

    /**
     * Holds -1, 0 or 1: the sign of scrollStreak at the last scroll-triggered refresh. It is sent
     * with analytics in handleRefreshResult and refreshAll.
     */
    int scrollDirection = 0;
    /**
     * Swipes of the current run, one per swipe: positive forward, negative backward, reset with
     * scrollStreak when the direction changes. My Feed compares it with refreshInterval.
     */
    int netSwipeCount = 0;
    /**
     * Only grows in handleRefreshResult and drops back to the default interval in
     * resetRefreshTimer. For example, 3 with a chosen interval of 5 becomes 5, and a later 4
     * leaves it at 5.
     */
    int refreshInterval = 0;

    /**
     * Set in onAttach and consumed by the first onResume, so that resume skips checkStaleFeed
     * once.
     */
    private boolean justAttached = false;

    public FeedPresenter(HomeView view, Context context) {
        super(view, context);
        // Injection runs inside the constructor, so the dependencies it supplies are in place
        // before onAttach builds the store from prefs and the loaders.
        InShortsApp.getInstance().getComponent().inject(this);
    }

    /**
     * A null list is treated as empty. When the flag is true the store's items for the current
     * section are replaced; when false the new items are merged in. Afterwards the view redraws
     * and the current item is selected again, so the view tracks whatever now sits at its
     * position.
     */
    private void applyItems(List<FeedItem> feedItems, boolean showDebugFooter) {
        if (feedItems == null) {
            feedItems = new ArrayList<>();
        }
        FeedType feedSection = currentSection.getFeed();
        if (showDebugFooter) {
            itemStore.setItems(feedItems, feedSection);
        } else {
            itemStore.mergeItems(feedItems, feedSection);
        }
        if (prefs.isFeedReady()) {
            itemStore.setItems(feedLoader.getAds(), -1); // the ads held go back to their slots, as the feed adapter re-places them
        }
        view.notifyItemsChanged();
        view.setCurrentItem(getCurrentItem());
    }

    /**
     * The manual refresh path, reached from onRefreshRequested, refreshCurrentSection and an
     * exhausted load-more footer. It hides the bubble and resets the session before it decides
     * between showing the up-to-date bubble and loading.
     */
    private void loadFeed() {
        loading = true;
        view.updateControls();

        FeedType section = currentSection.getFeed();
        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();
        view.hideBubble();
        prefs.resetSession();

        if (section == FeedType.MY_FEED) {
            scrollTriggered = false;

            // My Feed has three cases. If it is up to date, only the bubble shows. If an update is
            // pending, the page of the new feed id loads. Otherwise the list is cleared and the
            // network refresh runs first.
            if (prefs.isUpToDate(communityId, language)) {
                loading = false;
                view.updateControls();
                showUpToDate(communityId);
            } else if (prefs.hasPendingUpdate(communityId, language)) {
                loadFeedWithCache(FeedType.MY_FEED, communityId, language, null);
            } else {
                // Shows the loading placeholder and jumps to the top before the network call, so
                // stale cards are not visible during the refresh.
                clearItems();
                Disposable d = feedSource.loadFeed(section, language, communityId, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            private void finish() {
                                loading = false;
                                view.updateControls();
                                loadFeedWithCache(FeedType.MY_FEED, communityId, language, null);
                            }

                            @Override
                            public void onComplete() {
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error takes the same path as success, so loading is cleared
                                // and whatever page is stored still loads.
                                finish();
                            }
                        });
                // The subscription is added both to the base presenter and to this presenter's
                // set. Clearing the set in switchSection or onDetach cancels the refresh in
                // flight.
                addDisposable(d);
                disposables.add(d);
            }
            return;
        }

        // A worked case: with an interval of 600000 and a refresh 120000 ms ago, only the
        // up-to-date bubble shows. A negative difference, where the stored time lies ahead of the
        // clock, fails the first test and refreshes.
        long sinceLastRefresh = System.currentTimeMillis()
                - prefs.getSectionRefreshTime(section, communityId, language);
        // Bookmarks with a pending sync (marked for reload) always take the refresh branch,
        // whatever their age.
        if (sinceLastRefresh >= 0L && sinceLastRefresh < prefs.getSectionRefreshInterval()
                && (section != FeedType.BOOKMARKS || !prefs.isReloadRequired(FeedType.BOOKMARKS, language, communityId))) {
            loading = false;
            view.updateControls();
            showUpToDate(communityId);
        } else {
            Disposable d = feedSource.loadFeed(section, language, communityId, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableCompletableObserver() {
                        private void finish() {
                            loading = false;
                            view.updateControls();
                            // After the refresh, whether it worked or not, the first page loads
                            // without restoring a saved position.
                            loadFeedNoCache(section, communityId, language);
                        }

                        @Override
                        public void onComplete() {
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            finish();
                        }
                    });
            addDisposable(d);
            disposables.add(d);
        }
    }

    /**
     * Chooses by the age of My Feed's last refresh. For example, with refreshAfter 300 s and
     * loadMoreAfter 3600 s: refreshed 100 s ago shows the stored page and restores the position.
     * Refreshed 1000 s ago and invalidated 60 s ago loads the new feed id's page. Refreshed 1000 s
     * ago and not recently invalidated shows the stored page, then refreshes and loads again.
     * Anything older either loads the new id's page or refreshes first.
     */
    private void loadMyFeed(Country communityId, Language language) {
        scrollTriggered = false;

        long now = System.currentTimeMillis();
        String lastFeedUrl = prefs.getMyFeedUrl(communityId, language);
        long sinceLastRefresh = now - prefs.getMyFeedRefreshTime(communityId, language);
        long lastInvalidatedExpire = prefs.getMyFeedInvalidatedTime(communityId, language);
        long sinceLastInvalidated = now - lastInvalidatedExpire;
        // Despite the Sec suffix, both limits are in milliseconds after the multiplication,
        // matching the millisecond differences above.
        long refreshAfterSec = prefs.getRefreshAfterSeconds() * 1000L;
        long loadMoreAfterSec = prefs.getLoadMoreAfterSeconds() * 1000L;

        if (sinceLastRefresh >= 0L && sinceLastRefresh < refreshAfterSec) {
            // Load the feed as usual. No need to refresh.
            loadFeedPage(FeedType.MY_FEED, communityId, language, lastFeedUrl, lastFeedUrl);
        } else if (sinceLastRefresh >= 0L && sinceLastRefresh < loadMoreAfterSec) {
            // An invalidation counts only when a time is stored (above 0), it does not lie in the
            // future, and it is younger than refreshAfter.
            if (lastInvalidatedExpire > 0L && sinceLastInvalidated >= 0L && sinceLastInvalidated < refreshAfterSec) {
                loadFeedWithCache(FeedType.MY_FEED, communityId, language, lastFeedUrl);
            } else {
                // Show the stored page first, then refresh and load again.
                loadFeedPage(FeedType.MY_FEED, communityId, language, null, lastFeedUrl);
                // Loading is set again for the network refresh that follows the stored page.
                loading = true;
                view.updateControls();
                Disposable d = feedSource.loadFeed(FeedType.MY_FEED, language, communityId, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                loading = false;
                                view.updateControls();
                                loadFeedWithCache(FeedType.MY_FEED, communityId, language, lastFeedUrl);
                            }

                            // On error the stored page shown above simply stays, and no reload
                            // follows.
                            @Override
                            public void onError(Throwable e) {
                                loading = false;
                                view.updateControls();
                            }
                        });
                addDisposable(d);
                disposables.add(d);
            }
        } else if (lastInvalidatedExpire > 0L && sinceLastInvalidated >= 0L && sinceLastInvalidated < refreshAfterSec) {
            loadFeedWithCache(FeedType.MY_FEED, communityId, language, lastFeedUrl);
        } else {
            Disposable d = feedSource.loadFeed(FeedType.MY_FEED, language, communityId, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableCompletableObserver() {
                        private void finish() {
                            loading = false;
                            view.updateControls();
                            loadFeedWithCache(FeedType.MY_FEED, communityId, language, lastFeedUrl);
                        }

                        @Override
                        public void onComplete() {
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            finish();
                        }
                    });
            addDisposable(d);
            disposables.add(d);
        }
    }

    /**
     * Unread always loads without a refresh. Other sections skip the refresh while the last one is
     * within refreshAfter. A stored time of 0, as reloadFeed writes, always forces a refresh.
     * Bookmarks with a pending sync (marked for reload) always refresh.
     */
    private void loadSection(FeedType section, Country communityId, Language language) {
        long now = System.currentTimeMillis();
        long expire = prefs.getSectionRefreshTime(section, communityId, language);
        long sinceLastRefresh = now - expire;
        long refreshAfterSec = prefs.getRefreshAfterSeconds() * 1000L;

        if (section == FeedType.UNREAD) {
            loadFeedNoCache(section, communityId, language);
        } else if (expire > 0L && sinceLastRefresh >= 0L && sinceLastRefresh < refreshAfterSec
                && (section != FeedType.BOOKMARKS || !prefs.isReloadRequired(FeedType.BOOKMARKS, language, communityId))) {
            loadFeedNoCache(section, communityId, language);
        } else {
            // A refresh is needed: the first page loads after it whether the refresh worked or
            // failed.
            Disposable d = feedSource.loadFeed(section, language, communityId, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableCompletableObserver() {
                        private void finish() {
                            loading = false;
                            view.updateControls();
                            loadFeedNoCache(section, communityId, language);
                        }

                        @Override
                        public void onComplete() {
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            finish();
                        }
                    });
            addDisposable(d);
            disposables.add(d);
        }
    }

    /**
     * Runs settings.sync on the io scheduler and swallows its errors by resuming with an empty
     * stream. Nothing is done with the results. onAttach posts this call with a 5 s delay.
     */
    private void advanceToNext() {
        settings.sync().onErrorResumeNext(Observable.empty())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Removes any queued run first, so at most one refreshRunnable is pending. The delay comes
     * from prefs.
     */
    private void scheduleRefresh() {
        cancelScheduledRefresh();
        long refreshAfterMs = prefs.getAutoRefreshDelay();
        handler.postDelayed(refreshRunnable, refreshAfterMs);
    }

    /**
     * A single instance is kept so that removeCallbacks in cancelScheduledRefresh matches the
     * posted run. When the run fires, resetRefreshTimer hides the new stories button.
     */
    private Runnable refreshRunnable = this::resetRefreshTimer;

    /**
     * Replaces a reusable ad in place. It returns without change for an out-of-range position, a
     * non-ad item, an invisible ad, an ad without a slot, a slot whose reuse is null or false, or
     * when the loader has no ad for that slot and position.
     */
    void checkAdItem(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        FeedItem item = getItem(position);
        if (item == null || item.getType() != FeedItem.ItemType.AD) {
            return;
        }

        ads.model.AdItem adItem = ((AdItem) item).getAd();
        if (!adItem.isVisible() || adItem.getSlot() == null) {
            return;
        }
        if (!Boolean.TRUE.equals(adItem.getSlot().getReuse())) {
            return;
        }

        ads.model.AdItem newAd = feedLoader.getAdForPosition(adItem.getSlot(), position);
        if (newAd == null) {
            return;
        }

        itemStore.replaceAd(newAd, adItem, position);
    }

    /**
     * Records where the user is. For a custom card its card id is kept, and the nearest news item
     * is found from the current and previous positions. Both ids are saved under the current
     * section.
     */
    private void syncCurrentItem(int previousPosition) {
        int firstVisiblePosition = view.getCurrentPosition();
        FeedItem item = itemStore.getItem(firstVisiblePosition);
        String itemNewsUrl = null;
        if (item != null && FeedItem.ItemType.CUSTOM == item.getType()) {
            CustomItem imageItem = (CustomItem) item;
            itemNewsUrl = imageItem.getCustom().getCardId();
        }
        Article newsItem = itemStore.findNewsAt(firstVisiblePosition, previousPosition);
        String itemFeedUrl = newsItem != null ? newsItem.source.getHashId() : null;
        saveFeedPosition(currentSection.getFeed(), itemFeedUrl, itemNewsUrl);
    }

    /**
     * Also stores the section as the selected one, so the next startFeed reopens it.
     * restoreScrollPosition reads the news id first and falls back to the custom id.
     */
    private void saveFeedPosition(FeedType section, String itemFeedUrl, String itemNewsUrl) {
        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();
        prefs.setSelectedSection(section, communityId, language);
        prefs.setLastNewsId(section, itemFeedUrl, communityId, language);
        prefs.setLastCustomId(section, itemNewsUrl, communityId, language);
    }

    /**
     * Every section change, including startFeed reopening the saved one, sends a category-changed
     * analytics event.
     */
    private void setSection(CategorySelection section) {
        currentSection = section;
        analytics.sendCategoryChanged(section.getFeedName());
    }

    /**
     * Shows the loading placeholder for the current section, redraws, jumps to index 0 without
     * animation and selects the item now at the current position.
     */
    private void clearItems() {
        itemStore.showLoading(currentSection.getFeed());
        view.notifyItemsChanged();
        view.scrollTo(0, false);
        view.setCurrentItem(getCurrentItem());
    }

    /**
     * Adds a page to the end of the current section's items. fetchFeedPage uses it for load-more
     * pages.
     */
    void appendItems(List<FeedItem> newFeedItems) {
        FeedType feedSection = currentSection.getFeed();
        itemStore.appendItems(newFeedItems, feedSection);
        view.notifyItemsChanged();
        view.setCurrentItem(getCurrentItem());
    }

    /**
     * A null label is shown as an empty title.
     */
    private void updateTitle(CategorySelection section, Country communityId, Language language) {
        String title = section.getCategoryLabel(context, language);
        view.setTitle(title == null ? "" : title);
    }

    /**
     * The store returns the notice item's index, or a negative value when there is none. Only a
     * TrendingLoadingCard bound at that index is rebound; a missing or different holder is left
     * alone.
     */
    private void showNotice(TrendingLoadingItem.LoadingState state) {
        int failureIndex = itemStore.setNoticeState(state);
        if (failureIndex >= 0) {
            CardHolder failureHolder = view.findViewHolder(failureIndex);
            if (failureHolder instanceof TrendingLoadingCard) {
                failureHolder.bindData();
            }
        }
    }

    /**
     * Replaces the list with the loaded page and clears loading on success or error. A matching
     * URL restores the saved position. Otherwise, only if the user has interacted and the list is
     * not empty, it jumps to the top.
     */
    private void loadFeedPage(FeedType section, Country communityId, Language language, String lastFeedUrl, String nullableNewFeedUrl) {
        // No schedulers are applied here, and onSubscribe keeps no Disposable, so clearing
        // disposables does not reach this fetch.
        feedSource.fetchFeedItems(section, language, communityId, nullableNewFeedUrl)
                .subscribe(new Observer<FeedManager.FeedResult>() {
                    @Override
                    public void onNext(FeedManager.FeedResult result) {
                        loading = false;
                        view.updateControls();
                        // The true flag makes applyItems replace the section's items rather than
                        // merge them.
                        onFeedLoaded(result.items, true);

                        // TextUtils.equals treats two nulls as equal. A saved URL equal to the
                        // result key, for example "k1" and "k1", restores the position, and so
                        // does a null lastFeedUrl with a null key.
                        if (TextUtils.equals(lastFeedUrl, result.key)) {
                            restoreScrollPosition();
                        } else if (paused && !itemStore.isEmpty()) {
                            view.scrollTo(0, false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        view.updateControls();
                    }
                });
    }

    /**
     * Shows the new stories button and schedules its timeout. With force set, a non-empty list
     * already at position 0 stops here. The interval depends on whether swiping triggered the
     * refresh.
     */
    private void handleRefreshResult(boolean force) {
        if (force && !itemStore.isEmpty() && view.getCurrentPosition() == 0) {
            return;
        }

        scheduleRefresh();

        view.showNewStoriesButton();

        int refreshAfterS;
        if (scrollTriggered) {
            refreshAfterS = prefs.getScrollRefreshInterval();
        } else {
            refreshAfterS = prefs.getDefaultRefreshInterval();
        }

        if (scrollTriggered) {
            // For example, a scrollStreak of -3 gives a direction of -1, and 4 gives 1.
            int delta = scrollStreak;
            if (delta == 0) {
                scrollDirection = 0;
            } else if (delta < 0) {
                scrollDirection = -1;
            } else {
                scrollDirection = 1;
            }
        }

        if (refreshAfterS > refreshInterval) {
            refreshInterval = refreshAfterS;
        }

        scrollTriggered = false;
        analytics.trackNewStoriesShown(scrollDirection);
    }

    /**
     * Used when the user is not onboarded. It blocks interaction, marks the feed not ready (so
     * applyItems skips placing ads), shows the onboarding cards and switches the title and tab to
     * My Feed.
     */
    private void resetToDefaultFeed() {
        analytics.trackFeedReset();

        view.setInteractionEnabled(false);
        view.resetScroll();
        prefs.setFeedReady(false);

        itemStore.clear();
        loadOnboarding();
        view.notifyItemsChanged();
        view.setCurrentItem(getCurrentItem());

        FeedType section = FeedType.MY_FEED;
        setSection(CategorySelection.forFeed(section));
        refreshTitle();
        view.selectSection(section);
    }

    /**
     * Runs on resume, only in My Feed with a stored feed URL, and only when the current item is
     * not an exhausted load-more footer. A refresh younger than refreshAfter does nothing. An age
     * up to loadMoreAfter refreshes in the background unless the feed was invalidated recently.
     * Anything older reloads the visible list.
     */
    private void checkStaleFeed() {
        FeedType section = currentSection.getFeed();
        if (section != FeedType.MY_FEED) return;
        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();
        String currentFeedUrl = prefs.getMyFeedUrl(communityId, language);
        if (currentFeedUrl != null && !hasLoadMore()) {
            scrollTriggered = false;

            view.hideBubble();
            final long lastExpiry = prefs.getMyFeedRefreshTime(communityId, language);
            final long now = System.currentTimeMillis();
            final long expiry = now - lastExpiry;
            final long refreshAfter = prefs.getRefreshAfterSeconds() * 1000L;
            final long loadMoreAfter = prefs.getLoadMoreAfterSeconds() * 1000L;

            // A negative age, where the stored time lies ahead of the clock, is treated as stale.
            if (expiry < 0L || expiry >= refreshAfter) {
                if (expiry >= 0L && expiry < loadMoreAfter) {
                    long invalidatedTime = prefs.getMyFeedInvalidatedTime(communityId, language);
                    long invalidatedInterval = now - invalidatedTime;
                    if (invalidatedTime <= 0L || invalidatedInterval < 0L || invalidatedInterval >= refreshAfter) {
                        // Refresh in the background without touching the shown items
                        Disposable d = feedSource.loadFeed(section, language, communityId, true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                });
                        addDisposable(d);
                        disposables.add(d);
                    }
                } else {
                    // The list is replaced: a recent invalidation loads the new feed id's page
                    // directly, and otherwise the list is cleared and the network refresh runs
                    // first.
                    long invalidatedTime = prefs.getMyFeedInvalidatedTime(communityId, language);
                    long invalidatedInterval = now - invalidatedTime;
                    loading = true;
                    view.updateControls();
                    if (invalidatedTime > 0L && invalidatedInterval >= 0L && invalidatedInterval < refreshAfter) {
                        loadFeedWithCache(FeedType.MY_FEED, communityId, language, null);
                    } else {
                        clearItems();
                        Disposable d = feedSource.loadFeed(section, language, communityId, false)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableCompletableObserver() {
                                    private void finish() {
                                        loading = false;
                                        view.updateControls();
                                        loadFeedWithCache(FeedType.MY_FEED, communityId, language, null);
                                    }

                                    @Override
                                    public void onComplete() {
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        finish();
                                    }
                                });
                        addDisposable(d);
                        disposables.add(d);
                    }
                }
            }
        }
    }

    /**
     * True only for a load-more footer reporting that nothing more is available. Any other item,
     * or null, gives false.
     */
    private boolean hasLoadMore() {
        FeedItem lastItem = getCurrentItem();
        return lastItem != null && lastItem.getType() == FeedItem.ItemType.LOAD_MORE
                && !((LoadMoreItem) lastItem).isMoreAvailable();
    }

    /**
     * Reached from a touch on the banner. It logs the refresh count and direction, hides the
     * button, clears item states and loads the new feed id's page. The null lastFeedUrl means a
     * saved position is restored only when the result key is also null. It then scrolls to the top
     * with animation.
     */
    void refreshAll() {
        // Do a full refresh
        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();
        analytics.trackFeedRefreshed(prefs.getMyFeedRefreshCount(communityId, language), scrollDirection);
        resetRefreshTimer();

        itemStore.clearStates();

        prefs.resetSession();
        loadFeedWithCache(FeedType.MY_FEED, communityId, language, null);
        view.scrollTo(0, true);
        view.updateControls();
    }

    /**
     * Clearing disposables cancels refreshes still running for the old section. The section must
     * be saved as selected before startFeed, because startFeed reads it from prefs rather than
     * from this argument.
     */
    void switchSection(CategorySelection section) {
        setSection(section);
        disposables.clear();
        prefs.resetSession();
        FeedType feedSection = section.getFeed();
        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();
        prefs.setSelectedSection(feedSection, communityId, language);
        itemStore.clearStates();
        startFeed();
    }

    /**
     * Users who are not onboarded get the onboarding cards instead. Otherwise the saved section
     * opens, its open time is recorded, loading is set and the list is cleared before the
     * section-specific loader runs.
     */
    public void startFeed() {
        if (!prefs.isOnboarded()) {
            resetToDefaultFeed();
            return;
        }

        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();
        FeedType section = prefs.getSelectedSection(communityId, language);
        setSection(CategorySelection.forFeed(section));
        refreshTitle();
        accountManager.syncMeta();
        view.hideBubble();

        long now = System.currentTimeMillis();
        prefs.setSectionOpenTime(now, section, communityId, language);
        loading = true;
        view.updateControls();
        clearItems();

        if (section == FeedType.MY_FEED) {
            loadMyFeed(communityId, language);
        } else {
            loadSection(section, communityId, language);
        }
    }

    /**
     * Drops the stored My Feed URL and zeroes the refresh times of five sections. Each age is then
     * measured from the epoch, so the age checks treat every one of these sections as due. Unread
     * is not reset and always loads without a refresh.
     */
    public void reloadFeed() {
        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();
        FeedType section = prefs.getSelectedSection(communityId, language);
        setSection(CategorySelection.forFeed(section));
        refreshTitle();
        accountManager.syncMeta();
        view.hideBubble();

        prefs.setMyFeedUrl(null, communityId, language);
        prefs.setMyFeedRefreshTime(0L, communityId, language);

        prefs.setSectionRefreshTime(0L, FeedType.MY_FEED, communityId, language);
        prefs.setSectionRefreshTime(0L, FeedType.ALL_NEWS, communityId, language);
        prefs.setSectionRefreshTime(0L, FeedType.TOP_STORIES, communityId, language);
        prefs.setSectionRefreshTime(0L, FeedType.TRENDING, communityId, language);
        prefs.setSectionRefreshTime(0L, FeedType.BOOKMARKS, communityId, language);
        clearItems();

        if (section == FeedType.MY_FEED) {
            loadMyFeed(communityId, language);
        } else {
            loadSection(section, communityId, language);
        }
    }

    /**
     * A pending update goes through the new stories button path. Otherwise the timer is reset and
     * the button hidden.
     */
    void refreshFeedIfNeeded() {
        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();
        if (prefs.hasPendingUpdate(communityId, language)) {
            refreshFeedUnchecked();
        } else {
            resetRefreshTimer();
        }
    }

    /**
     * Saves the current position, passing 1 as the previous position for finding the news item.
     */
    void loadInitialFeed() {
        syncCurrentItem(1);
    }

    /**
     * Stores the given string as My Feed's last news id, with no custom id, and commits the
     * position.
     */
    void saveFeedCategory(String category) {
        saveFeedWithoutPosition(FeedType.MY_FEED, category);
        prefs.commitFeedPosition();
    }

    /**
     * Fetches with no feed id and no saved URL to compare against, so the first page shows.
     */
    void loadFeedNoCache(FeedType section, Country communityId, Language language) {
        loadFeedPage(section, communityId, language, null, null);
    }

    private void saveFeedWithoutPosition(FeedType section, String itemFeedUrl) {
        saveFeedPosition(section, itemFeedUrl, null);
    }

    /**
     * The message is the up-to-date string in the current language.
     */
    private void showUpToDate(Country communityId) {
        int messageId = R.string.feed_up_to_date;
        view.showBubble(Utilities.getTenantString(context, prefs.getLanguage(), messageId));
    }

    /**
     * Does nothing until onboarding is done, then rebinds the visible cards.
     */
    void notifyRefresh() {
        if (!prefs.isOnboarded()) {
            return;
        }
        view.refreshVisibleItems();
    }

    public void onViewVisible() {
        if (!prefs.isOnboarded()) {
            return;
        }
        view.refreshVisibleItems();
    }

    public void onRefreshRequested() {
        loadFeed();
    }

    /**
     * The scroll target is computed only for the analytics event; the view always scrolls to index
     * 0 with animation.
     */
    public void markItemSeen() {
        int firstVisiblePosition = view.getCurrentPosition();
        int scrollPosition = computeScrollTarget(firstVisiblePosition);
        analytics.trackScrollToTop(firstVisiblePosition, scrollPosition);
        view.scrollTo(0, true);
        view.updateControls();
    }

    public void onSettingsChanged() {
        analytics.trackSettingsChanged();
        refreshCurrentSection();
    }

    public void onPermissionGranted() {
        prefs.setPermissionGranted(true);
        view.onPermissionGranted();
    }

    void refreshFeedUnchecked() {
        handleRefreshResult(false);
    }

    /**
     * The onboarding check is taken before the store changes, because removing the onboarding card
     * changes what sits at the current position. When it was shown, completion is stored, the view
     * jumps to the top, interaction is enabled and the view is told onboarding ended.
     */
    void onItemsReceived(List<FeedItem> newFeedItems) {
        FeedItem lastItem = getCurrentItem();
        boolean showDebugFooter = lastItem != null && FeedItem.ItemType.LOAD_ONBOARDING == lastItem.getType();
        itemStore.addItems(newFeedItems);
        if (showDebugFooter) {
            itemStore.removeOnboarding();
            prefs.setOnboardingCompleted(true);
        }
        view.notifyItemsChanged();
        if (showDebugFooter) {
            view.scrollTo(0, false);
            view.updateControls();
            view.setInteractionEnabled(true);
            view.onOnboardingCompleted();
        }
        view.setCurrentItem(getCurrentItem());
    }

    /**
     * Raises the action threshold by 20 and the view threshold by 1, so the inline prompt needs
     * that much more activity before shouldShowInlinePrompt can pass again. For example, an action
     * threshold of 10 becomes 30.
     */
    void onInstantArticleOpened() {
        prefs.recordInstantArticle();
        int promptShown = prefs.getPromptActionThreshold();
        prefs.setPromptActionThreshold(promptShown + 20);
        int histogramCount = prefs.getPromptViewThreshold();
        prefs.setPromptViewThreshold(histogramCount + 1);
        analytics.trackEvent("instant_article");
    }

    /**
     * Looks up the saved news id first, then the custom id, and falls back to index 0. For
     * example, a news id not in the list (-1) with the custom id at 7 scrolls to 7. The scroll is
     * not animated and interaction is enabled again.
     */
    void restoreScrollPosition() {
        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();
        FeedType section = currentSection.getFeed();
        int nullableIndex = -1;
        String lastNewsUrl = prefs.getLastNewsId(section, communityId, language);
        String lastFeedUrl = prefs.getLastCustomId(section, communityId, language);

        if (!TextUtils.isEmpty(lastNewsUrl)) {
            nullableIndex = itemStore.indexOfNews(lastNewsUrl);
        }

        if (nullableIndex < 0 && !TextUtils.isEmpty(lastFeedUrl)) {
            nullableIndex = itemStore.indexOfCustom(lastFeedUrl);
        }

        int committedIndex = nullableIndex < 0 ? 0 : nullableIndex;
        view.scrollTo(committedIndex, false);
        view.updateControls();
        view.setInteractionEnabled(true);
    }

    /**
     * Acts only when the current item is a load-more footer. An exhausted footer triggers a full
     * loadFeed, which may only show the up-to-date bubble. Otherwise the next page is fetched,
     * after the stored feed URL in My Feed or from no id in the other sections.
     */
    void loadMoreIfNeeded() {
        FeedItem lastItem = getCurrentItem();
        if (lastItem == null || lastItem.getType() != FeedItem.ItemType.LOAD_MORE) {
            return;
        }

        // Load more
        LoadMoreItem loadMoreItem = (LoadMoreItem) lastItem;
        if (!loadMoreItem.isMoreAvailable()) {
            loadFeed();
        } else {
            FeedType section = currentSection.getFeed();
            Country communityId = prefs.getCountry();
            Language language = prefs.getLanguage();
            fetchFeedPage(section, communityId, language, section == FeedType.MY_FEED ? prefs.getMyFeedUrl(communityId, language) : null);
        }
    }

    public void markFeedVisited() {
        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();
        prefs.markVisited(communityId, language);
    }

    /**
     * Only while the feed is shown. With no previous item, tracking starts on the new item. A
     * different item first stops tracking the old one through refreshFeed, then starts on the new
     * one. The same item, or a null current item, changes nothing.
     */
    void updateAdapterItem(FeedItem oldItem) {
        if (!view.isFeedShown()) {
            return;
        }
        FeedItem newItem = getCurrentItem();
        int position = view.getCurrentPosition();
        if (newItem == null) {
            return;
        }
        if (oldItem == null) {
            loadItemContent(newItem, position);
            return;
        }
        if (!FeedItem.isSameItem(oldItem, newItem)) {
            refreshFeed();
            loadItemContent(newItem, position);
        }
    }

    /**
     * True only for a news card while news actions are enabled.
     */
    boolean canOpenNewsItem() {
        FeedItem currentItem = getCurrentItem();
        return currentItem != null && currentItem.getType() == FeedItem.ItemType.NEWS && !prefs.isNewsActionsDisabled();
    }

    /**
     * Pause hooks run for whichever screen is visible, then the position is committed and saved,
     * paused is cleared, read state is flushed and user state is synced.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (view.isFeedShown()) {
            refreshFeed();
            view.onFeedPaused();
        } else if (view.isDetailShown()) {
            bindNewsCard();
            view.onDetailPaused();
        }
        prefs.commitFeedPosition();
        paused = false;
        // Saves the current item's ids before the session reset at the end.
        loadInitialFeed();
        stopTracking();
        prefs.markVisited(prefs.getCountry(), prefs.getLanguage());

        // Read state kept in the data source is written out here.
        feedDataSource.flushPending().subscribe();

        accountManager.syncMeta();

        prefs.resetSession();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prefs.isOnboarded()) {
            CardHolder feedHolder = view.getCurrentViewHolder();
            // Interaction stays off only while the detail page is shown over a bound card holder.
            boolean feedBound = feedHolder != null && view.isDetailShown();
            view.setInteractionEnabled(!feedBound);
        }
        FeedItem currentItem = getCurrentItem();

        if (view.isFeedShown()) {
            loadItemContent(currentItem, view.getCurrentPosition());
            view.onFeedResumed();
        } else if (view.isDetailShown()) {
            analytics.trackDetailResumed();
            view.onDetailResumed();
        }
        startTracking();
        // Only onboarded users post the foreground event and resume the feed and ad loaders.
        if (prefs.isOnboarded()) {
            eventBus.post(new AppEvents.ForegroundEvent());
            feedLoader.resume();
            adLoader.resume();
        }
        // The first resume right after attaching already loads the feed
        if (justAttached) {
            justAttached = false;
        } else if (!paused && prefs.isOnboarded()) {
            checkStaleFeed();
        }
    }

    /**
     * A negative view position yields null without asking the store.
     */
    FeedItem getCurrentItem() {
        int position = view.getCurrentPosition();
        return position >= 0 ? getItem(position) : null;
    }

    void showUnreadCount() {
        updateUnreadCount(view.getCurrentPosition(), true);
    }

    void refreshTitle() {
        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();
        updateTitle(currentSection, communityId, language);
        view.updateControls();
    }

    /**
     * The store returns the footer's index, or a negative value when there is none. Each matching
     * holder type re-renders its own way; any other holder is left alone.
     */
    void showFooterState(LoadMoreItem.LoadState state) {
        int index = itemStore.setFooterState(state);
        if (index >= 0) {
            CardHolder footerHolder = view.findViewHolder(index);
            if (footerHolder instanceof LoadMoreCard) {
                footerHolder.bindData();
            }
            if (footerHolder instanceof LoadOnboardingCard) {
                ((LoadOnboardingCard) footerHolder).renderState();
            }
        }
    }

    /**
     * Whether the prompt can be shown: the user has not opted in and the current item is a news item without an
     * article URL.
     */
    boolean shouldShowPrompt() {
        boolean optedIn = prefs.hasOptedIn();
        if (optedIn) {
            return false;
        }
        FeedItem lastItem = getCurrentItem();
        return lastItem != null && lastItem.getType() == FeedItem.ItemType.NEWS
                && TextUtils.isEmpty(((NewsItem) lastItem).getNewsData().source.getSourceUrl());
    }

    /**
     * Whether the inline prompt can be shown: it was shown fewer than {@link #SHOW_PROMPT_COUNT} times, both counters
     * reached their thresholds and the current item is a news item with an article URL.
     */
    boolean shouldShowInlinePrompt() {
        int promptShown = prefs.getPromptShownCount();
        if (promptShown >= SHOW_PROMPT_COUNT) {
            return false;
        }
        // A worked case: shown once, action threshold 30 with 31 actions, view threshold 5 with 5
        // views, and a news card with an article URL gives true.
        int requestFrequency = prefs.getPromptActionThreshold();
        int actionCount = prefs.getPromptActionCount();
        if (actionCount < requestFrequency) {
            return false;
        }
        int histogramFrequency = prefs.getPromptViewThreshold();
        int histogramCount = prefs.getPromptViewCount();

        if (histogramCount < histogramFrequency) {
            return false;
        }

        FeedItem lastItem = getCurrentItem();
        return lastItem != null && lastItem.getType() == FeedItem.ItemType.NEWS
                && !TextUtils.isEmpty(((NewsItem) lastItem).getNewsData().source.getSourceUrl());
    }

    /**
     * Loads the page of the feed id from updateFeedId, and restores the saved position when the
     * result key equals lastFeedUrl.
     */
    void loadFeedWithCache(FeedType section, Country communityId, Language language, String lastFeedUrl) {
        loadFeedPage(section, communityId, language, lastFeedUrl, feedSource.updateFeedId(language, communityId));
    }

    @Override
    public void onAttach() {
        super.onAttach();
        justAttached = true;

        intentHandler = new HomeIntentHandler(this);
        // The store has to exist before any load or count reaches it. The loaders come from the
        // base presenter.
        itemStore = new FeedItemStore(prefs, feedLoader, adLoader);
        pageTracker = new FeedPageSelector(this);
        eventHandler = new HomeActivityEventHandler(this, eventBus);

        // Runs the upgrade steps when the stored app version differs
        if (5085807 != prefs.getLastAppVersion()) {
            handleAppUpgrade();
            prefs.saveAppVersion();
        }

        Country communityId = prefs.getCountry();
        Language language = prefs.getLanguage();

        // Only on the first app opening is the account refreshed at start.
        if (prefs.getAppOpeningCount() == 1) {
            accountManager.refreshOnStart();
        }

        accountManager.startSync();

        configManager.sync();

        // Posts on the looper of the thread calling onAttach and runs the sync 5 s later.
        new Handler().postDelayed(() -> FeedPresenter.this.advanceToNext(), 5000L);
    }

    /**
     * Zero or negative means no version was stored, so nothing is migrated. Otherwise the migrations
     * always run, and stored versions below 403 also reset the tutorials.
     */
    private void handleAppUpgrade() {
        int lastVersion = prefs.getLastAppVersion();
        if (lastVersion <= 0) {
            // Nothing to migrate on a fresh install
            return;
        }
        feedSession.runMigrations();
        if (lastVersion < 403) {
            view.resetTutorials();
        }
    }

    @Override
    public void onDetach() {
        // clear disposes every tracked subscription but leaves the set usable for a later attach.
        super.onDetach();
        disposables.clear();
    }

    /**
     * Same pattern as showFooterState, but only through the load-more state and a LoadMoreCard
     * holder.
     */
    void showFeedState(LoadMoreItem.LoadState state) {
        int index = itemStore.setLoadMoreState(state);
        if (index >= 0) {
            CardHolder feedHolder = view.findViewHolder(index);
            if (feedHolder instanceof LoadMoreCard) {
                feedHolder.bindData();
            }
        }
    }

    /**
     * Reports only news cards, by their hash id; the other event fields are null.
     */
    void bindNewsCard() {
        FeedItem feedItem = getCurrentItem();

        if (feedItem != null && FeedItem.ItemType.NEWS == feedItem.getType()) {
            NewsItem newsItem = (NewsItem) feedItem;
            final String newsUrl = newsItem.getNewsData().source.getHashId();
            analytics.trackNewsShown(newsUrl, null, null, null);
        }
    }

    /**
     * Uses the view's visible item, and only for news. For example, position 10 updates the
     * bubble, while 11 returns unless forced. In Unread, items added since the start of today win;
     * otherwise the remaining count is shown. A zero count is still shown when forced.
     */
    void updateUnreadCount(int firstVisible, boolean force) {
        FeedItem currentItem = view.getVisibleItem();

        if (currentItem == null || FeedItem.ItemType.NEWS != currentItem.getType()) {
            return;
        }
        // Only update the bubble on every fifth position unless forced
        boolean shouldUpdate = firstVisible % 5 == 0;
        if (!shouldUpdate && !force) {
            return;
        }

        Language language = prefs.getLanguage();
        int updateCount;
        if (FeedType.UNREAD == currentSection.getFeed()) {
            final long midnightTime = DateUtils.startOfDay(new Date()).getTime();

            // In the Unread section, show how many items were added today (at most 99)
            int increaseCount = itemStore.countAddedSince(firstVisible, midnightTime, MAX_UPDATE_BUBBLE_NEWS_COUNT);
            if (increaseCount >= 1) {
                String stringToShow = Utilities.buildUnreadMessage(increaseCount,
                        MAX_UPDATE_BUBBLE_NEWS_COUNT, language);
                if (stringToShow != null) {
                    view.showBubble(stringToShow);
                }
                return;
            }
            // Show the count of remaining items, if there are still items remaining
            updateCount = itemStore.countRemaining(firstVisible, MAX_UPDATE_BUBBLE_NEWS_COUNT);
            if (updateCount <= 0 && !force) {
                return;
            }
            String stringToShow = Utilities.getUnreadStoriesLabel(context, updateCount,
                    MAX_UPDATE_BUBBLE_NEWS_COUNT, language);
            if (stringToShow != null) {
                view.showBubble(stringToShow);
            }
        } else {
            // Show the count of remaining items, if there are still items remaining
            updateCount = itemStore.countRemaining(firstVisible, MAX_UPDATE_BUBBLE_NEWS_COUNT);
            if (updateCount <= 0 && !force) {
                return;
            }
            String stringToShow = Utilities.getUnreadStoriesLabel(context, updateCount,
                    MAX_UPDATE_BUBBLE_NEWS_COUNT, language);
            if (stringToShow != null) {
                view.showBubble(stringToShow);
            }
        }
    }

    /**
     * Item states are cleared and interaction enabled even while a load runs. Only then does a
     * running load stop the rest: the saved ids are dropped, the feed is marked visited and
     * loadFeed runs.
     */
    void refreshCurrentSection() {
        itemStore.clearStates();
        view.setInteractionEnabled(true);
        if (loading) {
            // Already loading
            return;
        }
        saveFeedWithoutPosition(currentSection.getFeed(), null);
        markFeedVisited();
        loadFeed();
    }

    /**
     * Trending uses its own notice card and the other sections use the footer. The connection
     * check picks failure versus no internet.
     */
    void showErrorState() {
        FeedType section = currentSection.getFeed();
        boolean online = NetworkUtils.isConnected(InShortsApp.getInstance());
        if (section == FeedType.TRENDING) {
            if (online) {
                showNotice(TrendingLoadingItem.LoadingState.STATE_FAILURE);
            } else {
                showNotice(TrendingLoadingItem.LoadingState.STATE_NO_INTERNET);
            }
        } else {
            if (online) {
                showFeedState(LoadMoreItem.LoadState.STATE_FAILURE);
            } else {
                showFeedState(LoadMoreItem.LoadState.STATE_NO_INTERNET);
            }
        }
    }

    /**
     * The previous item is captured first so that updateAdapterItem can compare it. An empty list
     * shows an error, except in Bookmarks and Unread, where an empty list replaces the items.
     */
    void onFeedLoaded(List<FeedItem> newFeedItems, boolean showDebugFooter) {
        FeedItem lastItem = getCurrentItem();
        if (newFeedItems.isEmpty() && (currentSection.getFeed() != FeedType.BOOKMARKS) && (currentSection.getFeed() != FeedType.UNREAD)) {
            showErrorState();
        } else {
            applyItems(newFeedItems, showDebugFooter);
        }
        updateAdapterItem(lastItem);
    }

    @Override
    public int getItemCount() {
        return itemStore.getItems().size();
    }

    @Override
    public CardPagerAdapter getFeedAdapter() {
        return feedAdapter;
    }

    public void clearContent() {
        settings.clear();
    }

    public FeedItem getItem(int position) {
        return itemStore.getItem(position);
    }

    public CategorySelection getCurrentSection() {
        return currentSection;
    }

    public int findItemIndex(String filTitle) {
        return itemStore.indexOfNews(filTitle);
    }

    public int findItemIndexByUrl(String itemUrl) {
        return itemStore.indexOfCustom(itemUrl);
    }

    public int getAdPosition(AdItem modelAd, int position) {
        return itemStore.indexOfAd(modelAd, position);
    }

    /**
     * An empty page marks the footer finished, a non-empty page is appended and compared with the
     * previous item, and an error shows the error state.
     */
    void fetchFeedPage(FeedType section, Country communityId, Language language, String afterId) {
        Disposable d = feedSource.refreshFeed(section, language, communityId, afterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<FeedItem>>() {
                    @Override
                    public void onNext(List<FeedItem> feedItems) {
                        if (feedItems.isEmpty()) {
                            showFeedState(LoadMoreItem.LoadState.STATE_FINISHED);
                            return;
                        }
                        FeedItem lastItem = getCurrentItem();
                        appendItems(feedItems);
                        updateAdapterItem(lastItem);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorState();
                    }
                });
        addDisposable(d);
        disposables.add(d);
    }

    int computeScrollTarget(int position) {
        // The Trending section always scrolls back to the first position
        if (FeedType.TRENDING == currentSection.getFeed()) {
            return 0;
        }
        return itemStore.getScrollTarget(position);
    }

    void cancelScheduledRefresh() {
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Called by the timed run, by a banner dismissal and when no update is pending. It restores
     * the default interval and clears the scroll trigger.
     */
    void resetRefreshTimer() {
        cancelScheduledRefresh();
        view.hideNewStoriesButton();

        refreshInterval = prefs.getDefaultRefreshInterval();
        scrollTriggered = false;
    }

    /**
     * The sync job is scheduled only below Android O (API 26); the notification channels are
     * created on every version.
     */
    void initNotifications() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            syncScheduler.schedule();
        }

        NewsNotifier.createChannels(context);
    }

    /*
     * The members below are the presenter calls of HomeActivity and the page selector, under the
     * names they use.
     */

    /**
     * Cleared by the news pager while a page is between two positions; the overlays are shown
     * only while it is set.
     */
    static boolean isPageSettled = true;
    /**
     * Set by the page selector when a reload starts from the top.
     */
    static boolean allowRefresh = true;
    boolean isActiveDayReset;
    /**
     * The same preferences as prefs, under the name HomeActivity reads.
     */
    AppPreferences preferences;

    public FeedItem getFeedItem(int position) {
        return getItem(position);
    }

    void checkPendingActions() {
        refreshFeedIfNeeded();
    }

    void handleLaunch() {
        startFeed();
    }

    void fetchMore() {
        loadMoreIfNeeded();
    }

    void onGoToTop() {
        markItemSeen();
    }

    void onRefresh() {
        onRefreshRequested();
    }

    void retry() {
        refreshCurrentSection();
    }

    /**
     * Saves the settled page's ids, using the current position as the previous one.
     */
    void onPageSettled() {
        syncCurrentItem(view.getCurrentPosition());
    }

    void onToolbarShown() {
        showUnreadCount();
    }

    /**
     * A banner touch runs the full refresh.
     */
    void onBannerTouched() {
        refreshAll();
    }

    void onBannerDismissed() {
        resetRefreshTimer();
    }

    void clearFeed() {
        clearItems();
    }

    /**
     * The onboarding language changed: the onboarding cards come back and the feed of the new
     * language loads.
     */
    void clearPages() {
        // Onboarded users only have item states cleared; the onboarding cards return only before
        // onboarding is done.
        if (prefs.isOnboarded()) {
            itemStore.clearStates();
            return;
        }
        loadOnboarding();
        view.notifyItemsChanged();
    }

    /**
     * A user who is not onboarded sees the onboarding cards while My Feed of the chosen language
     * loads; HomeActivityEventHandler hands the loaded items to onItemsReceived.
     */
    private void loadOnboarding() {
        itemStore.showOnboarding();
        feedSource.syncBookmarks();
    }

    /**
     * Drops the saved news and custom ids, so the next restore starts at index 0.
     */
    void resetPosition() {
        saveFeedWithoutPosition(currentSection.getFeed(), null);
    }

    void loadCategory(CategorySelection section) {
        switchSection(section);
    }

    /**
     * The navigation or full-story page covers the cards: the card's time spent stops counting
     * until the cards show again.
     */
    void pauseFeed() {
        stopTracking();
    }

    void resumeFeed() {
        startTracking();
    }

    /**
     * The time spent on the card on screen is tracked while the cards show: stopping reports it
     * (a second stop sends nothing), starting times the current card again.
     */
    void stopTracking() {
        refreshFeed();
    }

    void startTracking() {
        // Tracking starts only while the cards are on screen, not under the detail page.
        if (view.isFeedShown()) {
            loadItemContent(getCurrentItem(), view.getCurrentPosition());
        }
    }

    void trackItemView(FeedItem item, int position) {
        loadItemContent(item, position);
    }

    /**
     * The number of news items after the position, at most 99, as the toolbar shows it.
     */
    int getNewCount(int position) {
        // Counts from the given position in the store, capped at 99.
        return itemStore.countRemaining(position, MAX_UPDATE_BUBBLE_NEWS_COUNT);
    }

    HomeView getController() {
        return view;
    }

    HomeView getView() {
        return view;
    }

    FeedItem itemAt(int position) {
        return getItem(position);
    }

    /*
     * The calls of the event and intent handlers.
     */

    FeedItem currentItem() {
        return getCurrentItem();
    }

    void showFeed(List<FeedItem> items) {
        // Before onboarding, loaded items go through onItemsReceived so that the onboarding card
        // is removed; afterwards they replace the list.
        if (!prefs.isOnboarded()) {
            onItemsReceived(items);
            return;
        }
        onFeedLoaded(items, true);
    }

    /**
     * The item shown before a loaded feed replaced the list is shown again while the list still
     * holds it (an onboarding card as the chosen language's feed comes in), then the content of
     * the item shown is loaded if it changed.
     */
    void restoreItem(FeedItem previous) {
        // indexOf compares by equals. A result of 0 or -1 leaves the scroll where it is.
        int index = itemStore.getItems().indexOf(previous);
        if (index > 0) {
            view.scrollTo(index, false);
        }
        updateAdapterItem(previous);
    }

    void loadMoreItems(FeedType feedType, Language language, Country country, String afterId) {
        fetchFeedPage(feedType, country, language, afterId);
    }

    /**
     * The full-story coach mark is shown once, on a news card.
     */
    boolean shouldShowFullStoryGalvozo() {
        FeedItem currentItem = getCurrentItem();
        return !prefs.isFullStoryGalvozoSeen() && currentItem != null && currentItem.getType() == FeedItem.ItemType.NEWS;
    }

    /**
     * Past the swipe limit in My Feed, a newer feed waiting shows the new stories button as a
     * scroll-triggered refresh.
     */
    void onSwipeLimitExceeded() {
        // The flag must be set before the check, so that handleRefreshResult picks the scroll
        // interval and records the direction.
        scrollTriggered = true;
        refreshFeedIfNeeded();
    }

    void onSwipeWithinLimit() {
        scrollTriggered = false;
    }

    /**
     * The card hint is the inline (quick article) prompt.
     */
    boolean shouldShowCardHint() {
        return shouldShowInlinePrompt();
    }

    void onCardHintShown() {
        onInstantArticleOpened();
    }

    /**
     * The category intro (search intro coach mark) comes over the feed until it has been shown.
     */
    boolean shouldReloadFeed() {
        // True until the search intro has been shown.
        return !prefs.isSearchIntroGalvozoShown();
    }

    /**
     * The go-to-top coach mark counts as seen once it has been on screen and is hidden.
     */
    public void onGoToTopGalvozoHidden() {
        prefs.setGoToTopGalvozoSeen(true);
    }
}
