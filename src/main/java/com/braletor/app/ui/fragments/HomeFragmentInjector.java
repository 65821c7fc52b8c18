/*
 * Static setters that assign each of HomeFragment's nine injected dependencies directly to its
 * field, one method per field. They work only because the fields are package-private and this
 * class shares HomeFragment's package; making a field private or moving either class breaks them.
 */
package com.braletor.app.ui.fragments;

import ads.FullPageAdsManager;
import ads.StackAdsManager;

import app.analytics.AnalyticsManager;

import app.feed.FeedRepository;
import app.feed.FeedSyncManager;
import app.feed.GlobalDataRepository;
import app.feed.SearchRepository;
import app.feed.UserDataRepository;

import app.notification.AppPreferences;

/**
 * Each method overwrites the field unconditionally, including with null, and checks nothing, so
 * callers decide both the order and the values.
 */
public final class HomeFragmentInjector {
  public static void injectNavigator(HomeFragment INSTANCE, AnalyticsManager navigator) {
    INSTANCE.navigator = navigator;
  }

  public static void injectRefresher(HomeFragment INSTANCE, FullPageAdsManager refresher) {
    INSTANCE.refresher = refresher;
  }

  public static void injectFeedLoader(HomeFragment INSTANCE, GlobalDataRepository feedLoader) {
    INSTANCE.feedLoader = feedLoader;
  }

  public static void injectTracker(HomeFragment INSTANCE, FeedRepository tracker) {
    INSTANCE.tracker = tracker;
  }

  public static void injectLogger(HomeFragment INSTANCE, FeedSyncManager logger) {
    INSTANCE.logger = logger;
  }

  public static void injectSettings(HomeFragment INSTANCE, AppPreferences settings) {
    INSTANCE.settings = settings;
  }

  public static void injectRepository(HomeFragment INSTANCE, SearchRepository repository) {
    INSTANCE.repository = repository;
  }

  public static void injectSyncer(HomeFragment INSTANCE, StackAdsManager syncer) {
    INSTANCE.syncer = syncer;
  }

  public static void injectSearchHistory(HomeFragment INSTANCE, UserDataRepository searchHistory) {
    INSTANCE.searchHistory = searchHistory;
  }
}
