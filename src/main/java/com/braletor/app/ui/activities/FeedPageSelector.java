/*
 * Handles pager callbacks for the home feed presenter, keeping its state on the host.
 * onPageSelected runs for every selection, programmatic or swiped. It first compares the new
 * position with host.currentPosition to update the swipe counters and the header, then stores the
 * new position, then handles the card's type, onboarding completion, the one-time manufacturer
 * prompt, loading more items and full-page ads. onPageSettled acts only on real swipes: it shows
 * at most one hint in priority order, moves the prefetchers on, checks the ad slots two cards away
 * on each side and updates the unread count.
 */
package com.braletor.app.ui.activities;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.cards.CardHolder;
import app.cards.NewsCardPresenter;
import feed.FeedItem;
import feed.FeedItem.ItemType;
import feed.NewsItem;
import feed.OnboardingItem;
import app.model.Article;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.model2.GalvozoType;
import util.BatteryUtils;
import util.AutoStartUtils;
import app.util.NewsUtils;
import app.util.PermissionUtils;
import app.util.SeenItemsTracker;
import app.util.ThrottledFeedLoader;

class FeedPageSelector {
    private final FeedPresenter host;
    /**
     * Counts settles where the host asked for a feed reload, up to three; the third shows the
     * category intro, and nothing here resets it.
     */
    private int retryCount = 0;
    private final SeenItemsTracker prefetcher;
    private final ThrottledFeedLoader trendingFetcher;

    FeedPageSelector(FeedPresenter host) {
        this.host = host;
        this.prefetcher = new SeenItemsTracker() {
            @Override
            protected FeedItem getItem(int position) {
                return host.itemAt(position);
            }
        };
        this.trendingFetcher = new ThrottledFeedLoader(host.accountManager) {
            @Override
            public List<String> fetchItems(int position) {
                // The window starts 300000 ms, five minutes, before now, and 50 is passed along
                // unchanged to collectNearbyUnseen.
                long windowStart = System.currentTimeMillis() - 300000L;
                return NewsUtils.collectNearbyUnseen(host.itemStore.getItems(), position, 50, windowStart);
            }
        };
    }

    private void scheduleRefresh() {
        host.getView().hideOverlays();
        // Overlays hide at once, and refresh shows them again 500 ms later.
        new Handler().postDelayed(this::refresh, 500);
    }

    private void resetFeed() {
        host.itemStore.clear();
        host.getView().clearFeed();
        // Jumps to the top without animation after the store and the view are emptied, then allows
        // refresh before reloading.
        host.getView().scrollToPosition(0, false);
        host.getView().dismissHints();
        host.getView().setHeaderVisible(true);
        host.getView().showOverlays();
        FeedPresenter.allowRefresh = true;
        host.getView().reloadFeed();
    }


    void onPageSelected(final int position, final boolean actualSwipeEvent) {

        host.refreshFeed();

        FeedItem itemSelectedCard = host.itemAt(position);
        // A position with no item stops here, before any counter or currentPosition changes.
        if (itemSelectedCard == null)
            return;

        host.getView().onItemSelected(itemSelectedCard);

        host.loadItemContent(itemSelectedCard, position);

        if (!actualSwipeEvent) {
            // Programmatic selections reset both swipe counters and the tracker's position instead
            // of counting as swipes.
            host.scrollStreak = 0;
            host.netSwipeCount = 0;
            if (prefetcher != null)
                prefetcher.resetPosition();
        } else {
            if (host.currentPosition < position) {
                // A change of direction zeroes the counters before counting, so a streak of -3
                // followed by one forward swipe becomes 1, not -2.
                if (host.scrollStreak < 0) {
                    host.scrollStreak = 0;
                    host.netSwipeCount = 0;
                }
                host.scrollStreak++;
                host.netSwipeCount++;
                host.feedRepository.incrementForwardSwipes();
                host.analytics.sendSwipeForward();
            } else if (host.currentPosition > position) {
                if (host.scrollStreak > 0) {
                    host.scrollStreak = 0;
                    host.netSwipeCount = 0;
                }
                host.scrollStreak--;
                host.netSwipeCount--;
                host.feedRepository.incrementBackwardSwipes();
                host.analytics.sendSwipeBackward();
            }
        }

        // The sum of the repository's total forward and backward swipes; the prompt cards, rate
        // and share comebacks and full-page ads all use it.
        final int unreadCount = host.feedRepository.getForwardSwipes() + host.feedRepository.getBackwardSwipes();
        // The view is told of the change only when the store reports a prompt card added.
        if (host.itemStore.addPromptCard(position, unreadCount)) {
            host.getView().notifyItemsChanged();
        }

        host.getView().dismissHints();

        if (ItemType.ONBOARDING == itemSelectedCard.getType()) {
            host.getView().setHeaderVisible(false);
        } else {
            // Moving back shows the header unless the read-more galvozo is visible or two or more
            // backward swipes have run in a row. Moving forward hides it.
            if (position < host.currentPosition) {
                CardHolder currentItem = host.getView().getCurrentItem();
                boolean readMoreGalvoZoVisible = (currentItem != null) && host.getView().isReadMoreGalvozoVisible();
                if (readMoreGalvoZoVisible) {
                    host.getView().setHeaderVisible(false);
                } else {
                    if (host.scrollStreak >= -1) {
                        host.getView().setHeaderVisible(true);
                    }
                }
            } else if (position > host.currentPosition) {
                host.getView().setHeaderVisible(false);
            }

        }


        // Written only after the header logic above, which needs the previous position.
        host.currentPosition = position;

        Language language = host.feedRepository.getLanguage();
        Country country = host.feedRepository.getCountry();

        FeedType feedType = host.currentSection.getFeed();

        // Only MY_FEED checks the limit. A net count above swipeLimit means exceeded; a negative
        // or in-range count means within.
        // The limit is the presenter's new-stories swipe count (refreshInterval).
        if (FeedType.MY_FEED == feedType) {
            if (host.netSwipeCount < 0) {
                host.onSwipeWithinLimit();
            } else if (host.netSwipeCount > host.refreshInterval) {
                host.onSwipeLimitExceeded();
            } else {
                host.onSwipeWithinLimit();
            }
        }

        if (itemSelectedCard.getType() == ItemType.NEWS) {
            final Article article = ((NewsItem) itemSelectedCard).getNewsData().source;

            if (!TextUtils.isEmpty(article.getPrefetchUrl())) {
                // Runs on the io scheduler; any error becomes an empty stream, and the result is
                // not kept.
                host.urlPrefetcher.prefetch(article.getPrefetchUrl())
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.empty())
                        .subscribe();
            }

        } else if (ItemType.RATE_US == itemSelectedCard.getType()) {

            host.analytics.sendRateUsShown();
            if (!host.feedRepository.isRateUsCompleted()) {
                // Comeback is the cube of the whole part of the cube root plus one; for a total of
                // 30 the root is about 3.1, giving 4 and then 64, and a total of 0 gives 1.
                double x = Math.pow(unreadCount, 0.3333333333333333);
                //set rate us post comeback time
                int cardsCountToShow = (int) (x + 1);
                cardsCountToShow = cardsCountToShow * cardsCountToShow * cardsCountToShow;
                host.feedRepository.setRateUsComeback(cardsCountToShow);
            }

            // Both prompt cards hide the overlays and bring them back after a delay.
            scheduleRefresh();

        } else if (ItemType.SHARE_US == itemSelectedCard.getType()) {
            host.analytics.sendShareUsShown();
            if (!host.feedRepository.isShareUsCompleted()) {
                double x = Math.pow(unreadCount, 0.3333333333333333);
                //set share us post comeback time
                int cardsCountToShow = (int) (x + 1);
                cardsCountToShow = cardsCountToShow * cardsCountToShow * cardsCountToShow;
                host.feedRepository.setShareUsComeback(cardsCountToShow);
            }

            scheduleRefresh();

        } else if (ItemType.DONE_TRENDING == itemSelectedCard.getType()) {
            host.analytics.sendAllTrendingViewed(position);
        } else if (ItemType.ONBOARDING == itemSelectedCard.getType()) {
            OnboardingItem onboardingItem = (OnboardingItem) itemSelectedCard;
            OnboardingItem.OnboardingStep onboardingStep = onboardingItem.getStep();
            if (actualSwipeEvent) {
                // Only real swipes are logged; any exception, including one from a null step, is
                // swallowed so the rest of the method still runs.
                try {
                    String name = onboardingStep.name();
                    host.analytics.sendOnboardingStepViewed(name);
                } catch (Exception ex) {

                }
            }
        }

        if (position > 0) {
            final FeedItem similarityReasonItem = host.itemAt(position - 1);
            if (similarityReasonItem != null) {
                // Leaving an onboarding card for a card that is neither onboarding nor
                // load-onboarding marks onboarding done and rebuilds the feed 650 ms later with
                // overlays hidden.
                if (ItemType.ONBOARDING == similarityReasonItem.getType()) {
                    if (ItemType.ONBOARDING != itemSelectedCard.getType() && (ItemType.LOAD_ONBOARDING != itemSelectedCard.getType())) {
                        host.feedRepository.setOnboardingCompleted(true);
                        // The pager shows every item from now on, so its adapter learns of the
                        // new count before its next layout.
                        host.getView().notifyItemsChanged();

                        host.getView().hideOverlays();
                        new Handler().postDelayed(this::resetFeed, 650);
                    }
                }
            }
        }

        // Checked only on reaching exactly position 5, and only while the repository says the
        // prompt has not been shown.
        if (!host.feedRepository.isManufacturerPromptShown()
                && position == 5) {

            String manufacturer = "";

            // The host context must be a HomeActivity, or this cast throws.
            if (AutoStartUtils.isAutoStartAvailable((HomeActivity) host.getContext()) ||
                    BatteryUtils.isBatteryOptimizationAvailable()) {
                manufacturer = Build.MANUFACTURER;
                host.getView().showManufacturerPrompt(manufacturer);
            } else {
                // A device without either setting is marked as shown, so the check is not
                // repeated.
                host.feedRepository.setManufacturerPromptShown(true);
            }

        }


        final int itemCount = host.getItemCount();
        // Loads more when fewer than five items follow the current one, outside trending and
        // unread feeds and not on the first card; with 20 items, position 16 leaves 4, so it
        // loads.
        if (FeedType.TRENDING != feedType && FeedType.UNREAD != feedType && (itemCount - position < 5) && position > 0) {

            FeedItem previousCard = null;
            if (position >= 1) {
                previousCard = host.itemAt(position - 1);
            }

            if (ItemType.ONBOARDING != itemSelectedCard.getType() && ItemType.LOAD_ONBOARDING != itemSelectedCard.getType() &&
                    (previousCard == null || (ItemType.ONBOARDING != previousCard.getType() && ItemType.LOAD_ONBOARDING != previousCard.getType()))) {

                String hashId = null;
                // Only MY_FEED sends a hash id; the other feeds pass null.
                if (feedType == FeedType.MY_FEED) {
                    hashId = host.feedRepository.getLastHashId(language, country);
                }

                if (host.feedRepository.canLoadMore(feedType, language, country))
                    host.loadMoreItems(feedType, language, country, hashId);

            }
        }


        // The notifier moves the threshold on to the next cube above the total, so this fires
        // once per milestone.
        if (!PermissionUtils.isGranted(HomeActivity.PERMISSIONS)
                && host.feedRepository.isFullPageAdsEnabled()
                && unreadCount >= host.feedRepository.getFullPageAdThreshold()) {
            host.notifier.updateBadgeCount(unreadCount);
            host.getView().showFullPageAd();
        }

        if (host.feedRepository.isFullPageAdsEnabled()) {
            // The full-page ad manager hears of every selection while the feature is on.
            host.feedLoader.onPositionChanged(position);
        }
    }


    void onPageSettled(final int position, boolean actualSwipeEvent) {


        // Settles from programmatic scrolls change nothing.
        if (!actualSwipeEvent) {
            return;
        }

        if (!host.feedRepository.isGotoTopGalvozoShown()) {


            // The reset to 0 makes the forward streak count again from scratch after the galvozo
            // check.
            if (host.scrollStreak >= 2 && position > 5) {
                host.scrollStreak = 0;
                if (!host.feedRepository.isGotoTopGalvozoShown()
                        && host.getView().isActive()) {
                    host.getView().hideOverlays();
                    host.getView().showGalvozo(GalvozoType.GOTO_TOP_GALVOZO);
                    host.getView().showOverlays();
                }
            }
        }

        // At most one of the following runs per settle, in this priority: go-to-top, full-story
        // galvozo, card hint, category intro.
        if (host.scrollStreak <= -2 && position > 5
                && !host.feedRepository.isGotoTopGalvozoShown()
                && host.getView().isActive()) {
            host.getView().hideOverlays();
            host.getView().showGalvozo(GalvozoType.GOTO_TOP_GALVOZO);
            host.getView().showOverlays();
        } else if (host.shouldShowFullStoryGalvozo()) {
            host.feedRepository.setFullStoryGalvozoShown(true);
            host.analytics.sendGalvozoDisplayed(GalvozoType.FULLSTORY_GALVOZO.name());
            host.getView().showFullStoryGalvozo();
        } else if (host.shouldShowCardHint()) {
            CardHolder newsCard = host.getView().getCurrentItem();
            if (newsCard instanceof NewsCardPresenter) {
                host.onCardHintShown();
                host.getView().showCardHint(((NewsCardPresenter) newsCard).getViewTracker().getAnchor());
            }
        } else if (retryCount < 3 && host.shouldReloadFeed()) {
            retryCount++;
            if (retryCount == 3) {

                // The category intro draws its own toolbar, naming the section on screen.
                host.getView().setHeaderVisible(false);
                Language language = host.feedRepository.getLanguage();
                host.getView().showCategory(host.currentSection.getCategoryLabel(host.getContext(), language));
            }
        }

        if (prefetcher != null)
            prefetcher.trackPosition(position);

        if (trendingFetcher != null)
            trendingFetcher.refreshIfNeeded(host.feedRepository.getLanguage(), position);

        // Checks the ad slots two cards before and after; near the start this passes -2 or -1.
        host.checkAdItem(position - 2);
        host.checkAdItem(position + 2);

        final FeedItem item = host.itemAt(position);
        if (item == null) {
            return;
        }
        if (item.getType() == ItemType.NEWS) {
            // Only news cards update the unread count, with false as the second argument.
            host.updateUnreadCount(position, false);
        }

    }

    private void refresh() {
        host.getView().showOverlays();
    }

}
