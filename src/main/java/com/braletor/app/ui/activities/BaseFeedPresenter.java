/*
 * Base view model for feed screens. It holds the analytics, ad, repository and sync collaborators
 * that BaseFeedPresenterInjector assigns, the swipe state that the page selector and
 * BaseFeedActivity read, and a five-second auto-advance timer. onAttach must run before
 * restartAutoAdvance, because the timer task is only created there. loadItemContent gives
 * analytics four callbacks that send card events to the sync manager, report requests to the
 * repository, and ad events to the two ad managers.
 */
package com.braletor.app.ui.activities;

import io.reactivex.Completable;
import android.content.Context;
import android.os.Handler;

import java.util.Map;

import app.feed.adapter.CardPagerAdapter;
import ads.model.AdItem;
import ads.model.TemplateAd;
import ads.FullPageAdsManager;
import ads.StackAdsManager;
import app.analytics.AnalyticsManager;
import ui.base.ActivityViewModel;
import contract.FeedContract;
import app.feed.FeedSyncManager;
import app.feed.NewsRepository;
import feed.FeedItem;

public abstract class BaseFeedPresenter<N extends FeedContract> extends ActivityViewModel<N> {

    AnalyticsManager analytics;

    FullPageAdsManager feedLoader;
    NewsRepository networkApi;

    StackAdsManager adLoader;

    FeedSyncManager feedDataSource;

    protected Handler handler = new Handler();
    private Runnable autoAdvanceTask;


    /**
     * Positive values count forward swipes in a row and negative values count backward ones; the
     * page selector zeroes it when the direction flips.
     */
    int scrollStreak = 0;
    /**
     * Starts at the lowest int, so the first selected page always compares as greater than the
     * previous position.
     */
    int currentPosition = Integer.MIN_VALUE;

    public BaseFeedPresenter(N view, Context context) {
        super(view, context);
    }

    public void restartAutoAdvance() {
        handler.removeCallbacks(autoAdvanceTask);
        // The pending run is removed first, so repeated calls keep one task that fires 5000 ms
        // after the latest call.
        handler.postDelayed(autoAdvanceTask, 5000L);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        autoAdvanceTask = this::advanceToNext;
    }

    public abstract int getItemCount();

    public abstract CardPagerAdapter getFeedAdapter();

    private void handleFeedItem(FeedItem item) {
        feedDataSource.onEvent(item);
    }

    private Completable requestStory(Map uniqueStoryIds, String language) {
        return networkApi.submitReport(uniqueStoryIds, language);
    }

    private void handleAdEvent(TemplateAd templateAd) {
        adLoader.onTemplateAd(templateAd);
    }

    private void handleAdAction(AdItem adItem) {
        feedLoader.onAdImpression(adItem);
    }

    private void advanceToNext() {
        // The timer does nothing while the screen is not resumed.
        if (model.isActive())
            model.moveToNextCard();
    }

    public void stopAutoAdvance() {
        handler.removeCallbacks(autoAdvanceTask);
    }

    public void refreshFeed() {
        analytics.closeCurrentCard(null, null, null);
    }

    public void loadItemContent(FeedItem item, int position) {
        // Each callback is a private method reference, so analytics reaches the collaborators
        // without seeing the fields.
        analytics.onCardShown(item, position, this::handleFeedItem,
                this::requestStory,
                this::handleAdEvent, this::handleAdAction);
    }

}
