/*
 * Static setters that assign each of SyncJob's nine @Inject fields directly. They depend on
 * package-private access, so they must stay in the same package as SyncJob.
 */
package com.braletor.app.jobs;

import app.analytics.AnalyticsManager;
import app.feed.ConfigDataRepository;
import app.feed.FeedManager;
import app.feed.FeedSyncManager;
import app.feed.GlobalDataRepository;
import app.feed.PollRepository;
import app.feed.UserDataRepository;
import app.notification.AppPreferences;
import sync.SyncScheduler;

public final class SyncJobInjector {

  public static void injectAnalytics(SyncJob target, AnalyticsManager value) {
    target.analyticsLogger = value;
  }

  public static void injectDataSync(SyncJob target, ConfigDataRepository value) {
    target.dataSync = value;
  }

  /**
   * widgetUpdater receives the SyncScheduler whose scheduleNext call SyncJob makes near the end of
   * each run.
   */
  public static void injectWidgetUpdater(SyncJob target, SyncScheduler value) {
    target.widgetUpdater = value;
  }

  public static void injectStoryRepository(SyncJob target, FeedManager value) {
    target.storyRepository = value;
  }

  public static void injectCardSync(SyncJob target, GlobalDataRepository value) {
    target.cardSync = value;
  }

  public static void injectPreferences(SyncJob target, AppPreferences value) {
    target.preferences = value;
  }

  public static void injectDataFetcher(SyncJob target, PollRepository value) {
    target.dataFetcher = value;
  }

  public static void injectConfigSync(SyncJob target, FeedSyncManager value) {
    target.configSync = value;
  }

  /**
   * adsManager receives the UserDataRepository that SyncJob uses for meta sync, tag sync and
   * Firebase login.
   */
  public static void injectAdsManager(SyncJob target, UserDataRepository value) {
    target.adsManager = value;
  }
}
