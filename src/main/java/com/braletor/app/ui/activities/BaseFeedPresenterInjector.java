/*
 * Static setters that write BaseFeedPresenter's package-visible collaborator fields from outside
 * its class, one setter per field. The presenter's handlers use analytics, the ad managers, the
 * repository and the sync manager with no null check, so each needs its value set before feed
 * events arrive.
 */
package com.braletor.app.ui.activities;

import ads.FullPageAdsManager;
import ads.StackAdsManager;
import app.analytics.AnalyticsManager;
import contract.FeedContract;
import app.feed.FeedSyncManager;
import app.feed.NewsRepository;

public final class BaseFeedPresenterInjector<N extends FeedContract> {

    public static <N extends FeedContract> void setAnalytics(BaseFeedPresenter<N> instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }

    public static <N extends FeedContract> void setFeedLoader(BaseFeedPresenter<N> instance, FullPageAdsManager feedLoader) {
        instance.feedLoader = feedLoader;
    }

    public static <N extends FeedContract> void setNetworkApi(BaseFeedPresenter<N> instance, NewsRepository networkApi) {
        instance.networkApi = networkApi;
    }

    public static <N extends FeedContract> void setFeedDataSource(BaseFeedPresenter<N> instance, FeedSyncManager feedDataSource) {
        instance.feedDataSource = feedDataSource;
    }

    public static <N extends FeedContract> void setAdLoader(BaseFeedPresenter<N> instance, StackAdsManager adLoader) {
        instance.adLoader = adLoader;
    }
}
