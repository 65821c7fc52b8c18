/*
 * Turns events from the app's event bus into feed updates on a FeedPresenter. The constructor
 * subscribes once, moves delivery to the main thread and hands the subscription to the presenter,
 * so it is disposed with the presenter's other work. dispatchEvent then routes each event by its
 * runtime type to one handler. The handlers read and change the presenter's shared state (the item
 * store, the pager controller, the feed adapter and the repositories), and several end by asking
 * the controller to redraw. Network results for section batches and the personal feed come back
 * through ResultObserver subscriptions that are also added to the presenter.
 */
package com.braletor.app.ui.activities;

import android.text.TextUtils;

import com.braletor.app.application.InShortsApp;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import ads.model.TemplateAd;
import app.notification.EventSubject;
import ads.AdsAvailableEvent;
import ads.AdsUpdatedEvent;
import app.event.MyFeedLoadFailedEvent;
import events.CustomCardEvent;
import app.event.MyFeedLoadedEvent;
import events.NewsCardEvent;
import app.events.PollEvent;
import app.events.PollListener;
import feed.AdItem;
import feed.CustomItem;
import feed.FeedItem;
import feed.LoadMoreItem;
import feed.NewsItem;
import feed.OnboardingItem;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.model2.ChannelInfo;
import app.scheduler.MainThreadSchedulers;
import app.model.Article;
import observers.ResultObserver;
import app.feed.ConfigDataRepository;
import app.feed.FeedManager;
import app.feed.TagRepository;
import app.feed.UserDataRepository;
import schedulers.AppSchedulers;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.SeenItemsTracker;
import app.util.Utilities;
import glide.GlideApp;

class HomeActivityEventHandler {

    /**
     * The presenter whose state every handler reads and changes; it is fixed at construction.
     */
    final FeedPresenter activity;

    HomeActivityEventHandler(FeedPresenter activity, EventSubject eventBus) {
        this.activity = activity;
        // RxJava ends a subscription after its first error, so an exception thrown by
        // dispatchEvent reaches logError and later bus events are no longer handled.
        activity.addDisposable(eventBus.asObservable()
                                       .observeOn(MainThreadSchedulers.getMainThread())
                                       .subscribe(
                                               event -> {
                                                   dispatchEvent(event);
                                               },
                                               err -> {
                                                   logError(err);
                                               }));
    }

    /**
     * The first matching instanceof check wins, and events of any other type are ignored; every
     * handler runs on the main thread because of the observeOn in the constructor.
     */
    private void dispatchEvent(Object event) throws Exception {
        if (event instanceof MyFeedLoadedEvent) {
            loadMyFeed();
        } else if (event instanceof MyFeedLoadFailedEvent) {
            showConnectionError();
        } else if (event instanceof AdsUpdatedEvent) {
            onNewsListUpdated();
        } else if (event instanceof AdsAvailableEvent) {
            onStackAdFetched();
        } else if (event instanceof NewsCardEvent) {
            onNewsCardChanged((NewsCardEvent) event);
        } else if (event instanceof CustomCardEvent) {
            onCustomCardChanged((CustomCardEvent) event);
        } else if (event instanceof UserDataRepository.HashIdsEvent) {
            loadSectionFeed((UserDataRepository.HashIdsEvent) event);
        } else if (event instanceof PollEvent) {
            onHeaderChanged((PollEvent) event);
        } else if (event instanceof PollListener) {
            onSectionUpdated((PollListener) event);
        } else if (event instanceof ConfigDataRepository.ConfigEvent) {
            onSectionStart();
        } else if (event instanceof ConfigDataRepository.RefreshEvent) {
            onSectionEnd();
        } else if (event instanceof TagRepository.TagRequest) {
            onCategoryEvent((TagRepository.TagRequest) event);
        } else if (event instanceof SeenItemsTracker.SeenItemEvent) {
            preloadImage((SeenItemsTracker.SeenItemEvent) event);
        }
    }

    /** Loads an image a card will show into Glide's caches, at the original size its readers ask for. */
    private void preloadImage(SeenItemsTracker.SeenItemEvent event) {
        GlideApp.with(activity.getContext()).asDrawable()
                .load(event.itemId)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .preload();
    }

    /**
     * Applies a changed custom card to the store and redraws, then reloads the content of the
     * visible page only when it shows the same card id; an event without a card id is ignored.
     */
    private void onCustomCardChanged(CustomCardEvent event) {
        if (event != null && event.getCardId() != null) {
            activity.itemStore.updateCustomCard(event);
            activity.getController().notifyDataChanged();
            final FeedItem current = activity.currentItem();
            if (current != null && FeedItem.ItemType.CUSTOM == current.getType()) {
                final String cardId = ((CustomItem) current).getCustom().getCardId();
                if (cardId.equals(event.getCardId())) {
                    activity.loadItemContent(current, activity.getController().getCurrentIndex());
                }
            }

            // Runs for every accepted event, whether or not the visible item is the changed card,
            // so the current page is refreshed either way.
            activity.getController().refreshItem(current);
        }
    }

    /**
     * This and the next four handlers pass the event, or only the signal that one arrived,
     * straight to a feed adapter method for its news cards.
     */
    private void onSectionUpdated(PollListener event) {
        activity.feedAdapter.forwardSettingsToNewsCards(event);
    }

    private void onHeaderChanged(PollEvent event) {
        activity.feedAdapter.forwardStateToNewsCards(event);
    }

    private void onCategoryEvent(TagRepository.TagRequest event) {
        activity.feedAdapter.forwardDataToNewsCards(event);
    }

    private void onSectionEnd() {
        activity.feedAdapter.notifyNewsCardsOnResume();
    }

    private void onSectionStart() {
        activity.feedAdapter.refreshNewsCards();
    }

    /**
     * Fetches the articles for the given hash ids on the io scheduler, then on the main thread
     * stores them and refreshes their cards; a null or empty id list sends no request.
     */
    private void loadSectionFeed(UserDataRepository.HashIdsEvent event) {
        if (Utilities.isNullOrEmpty(event.hashIds)) {
            return;
        }

        activity.addDisposable(activity.networkApi.fetchBatch(event.hashIds)
                                                  .subscribeOn(AppSchedulers.io())
                                                  .observeOn(MainThreadSchedulers.getMainThread())
                                                  .subscribeWith(new ResultObserver<List<Article>>() {
                                                      @Override
                                                      public void onNext(List<Article> articles) {
                                                          activity.itemStore.setNewsItems(articles);
                                                          activity.feedAdapter.refreshCardsFor(articles);
                                                      }

                                                      @Override
                                                      public void onError(Throwable e) {

                                                      }

                                                      @Override
                                                      public void onComplete() {

                                                      }
                                                  }));
    }

    /**
     * Does nothing until the feed is ready. It rebuilds the item list with the latest ads and,
     * when an activity has started, tries to keep the user on the same item.
     */
    private void onNewsListUpdated() {
        if (!activity.feedRepository.isFeedReady()) {
            return;
        }

        // -1 stands for "not found" and leaves the pager wherever notifyDataChanged put it.
        int newIndex = -1;
        // The index and the item are captured before setItems rebuilds the list, so old still
        // refers to what the user was viewing.
        final int index = activity.getController().getCurrentIndex();
        final FeedItem old = activity.itemAt(index);
        final List<ads.model.AdItem> adItems = activity.feedLoader.getAds();
        // When an activity has started, the current index is passed to setItems; otherwise -1 is
        // passed and the restore block below is skipped.
        final boolean horizontal = InShortsApp.getInstance().hasStartedActivities();
        activity.itemStore.setItems(adItems, horizontal ? index : -1);

        activity.getController().notifyDataChanged();
        // The previous position is only restored when it was passed on to the item store.
        if (old != null && horizontal && index >= 0) {
            // Each type is found again by its own key: news by title, custom cards by card id, ads
            // by the ad object. Example: a news item at index 4 whose list gains one ad before it
            // is found at 5, and setCurrentItem(5, false) moves the pager there.
            if (old.getType() == FeedItem.ItemType.NEWS) {
                final NewsItem news = (NewsItem) old;
                final String oldTitle = news.getNewsData().source.getTitle();
                newIndex = activity.itemStore.indexOfNews(oldTitle);
            } else if (old.getType() == FeedItem.ItemType.CUSTOM) {
                final String cardId = ((CustomItem) old).getCustom().getCardId();
                newIndex = activity.itemStore.indexOfCustom(cardId);
            } else if (old.getType() == FeedItem.ItemType.AD) {
                final AdItem oldAd = (AdItem) old;
                newIndex = activity.itemStore.indexOfAd(oldAd);
            }
            if (newIndex >= 0) {
                activity.getController().setCurrentItem(newIndex, false);
            }

            // Content is loaded only when the item now shown is a different object from old; if
            // the same object is still current, nothing is reloaded.
            final FeedItem current = activity.getController().getCurrentFeedItem();
            if (current != null && current != old) {
                activity.loadItemContent(current, activity.getController().getCurrentIndex());
            }
        }
    }

    /**
     * An event needs a title or a hash id to be applied, but the visible news card is reloaded
     * only when its title equals the event's title, so an event with only a hash id updates the
     * store and redraws without reloading that page.
     */
    private void onNewsCardChanged(NewsCardEvent event) {
        if (event != null && (event.getTitle() != null || event.getHashId() != null)) {
            activity.itemStore.updateNewsCard(event);
            activity.getController().notifyDataChanged();
            final FeedItem current = activity.currentItem();
            if (current != null && FeedItem.ItemType.NEWS == current.getType()) {
                final String articleTitle = ((NewsItem) current).getNewsData().source.getTitle();
                if (articleTitle.equals(event.getTitle())) {
                    activity.loadItemContent(current, activity.getController().getCurrentIndex());
                }
            }

            activity.getController().refreshItem(current);
        }
    }

    /**
     * Shows a failure footer, or the no-internet footer when the network check fails. It then
     * reports the failed load with the current position and a reason: the onboarding step name for
     * an onboarding item, the type name for any other item, and the text "null" when there is no
     * current item.
     */
    private void showConnectionError() {
        final Language tenant = activity.feedRepository.getTenant();
        final Country region = activity.feedRepository.getRegion();
        if (NetworkUtils.isNetworkAvailable(InShortsApp.getInstance())) {
            activity.showFooterState(LoadMoreItem.LoadState.STATE_FAILURE);
        } else {
            activity.showFooterState(LoadMoreItem.LoadState.STATE_NO_INTERNET);
        }

        final int position = activity.getController().getCurrentIndex();
        final FeedItem current = activity.currentItem();
        String reason = "null";
        if (current != null) {
            FeedItem.ItemType type = current.getType();
            reason = type == FeedItem.ItemType.ONBOARDING ? ((OnboardingItem) current).getStep()
                                                                                       .toString() : type.toString();
        }

        activity.analytics.sendOnboardingFailed(reason, position, tenant, region, true);
    }

    /**
     * Asks feedSource for a feed token for the current tenant and region and stops when it is null
     * or empty; otherwise fetches the personal feed with that token.
     */
    private void loadMyFeed() {
        final Language tenant = activity.feedRepository.getTenant();
        final Country region = activity.feedRepository.getRegion();
        final String feedToken = activity.feedSource.updateFeedId(tenant, region);
        if (TextUtils.isEmpty(feedToken)) {
            return;
        }

        // Unlike loadSectionFeed, no schedulers are set here, so these callbacks run on whatever
        // thread fetchFeedItems emits on.
        activity.addDisposable(activity.feedSource.fetchFeedItems(FeedType.MY_FEED, tenant, region, feedToken)
                                                  .subscribeWith(new ResultObserver<FeedManager.FeedResult>() {
                                                      @Override
                                                      public void onNext(FeedManager.FeedResult result) {
                                                          // The visible item is captured before showFeed
                                                          // replaces the list, so restoreItem can return the
                                                          // user to it after scrollToTop has moved to the
                                                          // first page.
                                                          final FeedItem previous = activity.currentItem();
                                                          activity.showFooterState(LoadMoreItem.LoadState.STATE_SUCCESS);
                                                          activity.showFeed(result.items);
                                                          // The loaded flag is stored for this tenant before
                                                          // the analytics read the new top article and
                                                          // position.
                                                          activity.feedRepository.setFeedLoaded(true, tenant);
                                                          final Article topArticle = activity.itemStore.getTopArticle();
                                                          final int position = activity.getController().getCurrentIndex();
                                                          final FeedItem current = activity.currentItem();
                                                          String reason = "null";
                                                          if (current != null) {
                                                              FeedItem.ItemType type = current.getType();
                                                              reason = type == FeedItem.ItemType.ONBOARDING
                                                                      ? ((OnboardingItem) current).getStep().toString()
                                                                      : type.toString();
                                                          }

                                                          activity.analytics.sendFeedLoaded(tenant, region, reason, position, topArticle);
                                                          activity.analytics.sendFeedShown(reason, position);
                                                          activity.getController().scrollToTop();
                                                          activity.restoreItem(previous);
                                                          activity.getController().refreshPages();
                                                      }

                                                      @Override
                                                      public void onComplete() {
                                                          // Only normal completion clears the pending refresh
                                                          // and pending feed id, requests a sync and tells the
                                                          // controller the feed loaded; onError does none of
                                                          // this.
                                                          activity.feedRepository.setFeedRefreshPending(false);
                                                          activity.feedRepository.setPendingFeedId("");
                                                          activity.syncScheduler.requestSync();
                                                          activity.getController().onFeedLoaded();
                                                      }

                                                      @Override
                                                      public void onError(Throwable e) {

                                                      }
                                                  }));
    }

    /**
     * Reloads the current page. When the visible news item then carries a different ad object than
     * before the reload, it shows that ad and reports a stack ad view with the news item's channel
     * id and the index. A reload that keeps the same ad, or a page that is not news, shows
     * nothing.
     */
    private void onStackAdFetched() {
        try {
            final FeedItem current = activity.currentItem();
            TemplateAd stackAd = null;
            NewsItem newsItem;
            if (current != null && current.getType() == FeedItem.ItemType.NEWS) {
                newsItem = (NewsItem) current;
            } else {
                newsItem = null;
            }

            final TemplateAd previousAd = newsItem != null ? newsItem.getNewsSummary() : null;
            final int index = activity.getController().getCurrentIndex();
            activity.getController().reloadItem(index);
            if (newsItem != null) {
                stackAd = newsItem.getNewsSummary();
            }

            if (stackAd != null && stackAd != previousAd) {
                activity.adLoader.showStackAd(stackAd);
                final ChannelInfo meta = newsItem.getNews();
                activity.analytics.sendStackAdView(meta.getId(), index);
            }
        } catch (Exception e) {
            // Exceptions from the steps above are logged here and not rethrown, so they never
            // reach the bus subscription's error path.
            Logger.logErrorWithThrowable("HomeActivityEventHandler", "exception in onEventMainThread StackAdFetchComplete", e);
        }
    }

    /**
     * Error consumer for the bus subscription; it only logs.
     */
    private static void logError(Throwable throwable) throws Exception {
        Logger.logErrorWithThrowable("HomeActivityEventHandler", "exception in HomeActivityEventHandler", throwable);
    }

}
