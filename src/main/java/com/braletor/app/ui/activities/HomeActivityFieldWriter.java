/*
 * Static setters that fill the dependency fields of a FeedPresenter from outside the class. Each
 * method assigns its argument to one field, except setNavigationState, which assigns the same
 * AppPreferences to three. The method names do not follow the field names or types, so the
 * assignment in each body is what shows which field is set.
 */
package com.braletor.app.ui.activities;

import app.notification.AppPreferences;
import app.notification.EventSubject;
import app.notification.NewsNotifier;
import mqtt.MqttConnectionManager;
import app.feed.ConfigDataRepository;
import app.feed.ContentRepository;
import app.network.UrlPrefetcher;
import app.feed.FeedManager;
import app.feed.FeedRepository;
import app.feed.GlobalDataRepository;
import app.feed.NativeModelRepository;
import app.feed.ReadHistoryRepository;
import app.feed.UserDataRepository;
import sync.SyncScheduler;

/**
 * Field setters for {@link FeedPresenter}.
 */
public final class HomeActivityFieldWriter {
  /**
   * Each setter overwrites its field without a null check; calling one again replaces the previous
   * value.
   */
  public static void setNavigator(FeedPresenter target, ContentRepository newValue) {
    target.settings = newValue;
  }

  public static void setSectionRouter(FeedPresenter target, SyncScheduler newValue) {
    target.syncScheduler = newValue;
  }

  public static void setFeedResult(FeedPresenter target, FeedManager newValue) {
    target.feedSource = newValue;
  }

  public static void setAdController(FeedPresenter target, GlobalDataRepository newValue) {
    target.feedSession = newValue;
  }

  public static void setPollController(FeedPresenter target, MqttConnectionManager newValue) {
    target.cacheHelper = newValue;
  }

  public static void setSearchController(FeedPresenter target, NativeModelRepository newValue) {
    target.pushManager = newValue;
  }

  public static void setShareController(FeedPresenter target, FeedRepository newValue) {
    target.articleSync = newValue;
  }

  public static void setTopicController(FeedPresenter target, ReadHistoryRepository newValue) {
    target.sessionStore = newValue;
  }

  public static void setMenuController(FeedPresenter target, NewsNotifier newValue) {
    target.notifier = newValue;
  }

  public static void setNavigationState(FeedPresenter target, AppPreferences newValue) {
    // feedRepository, prefs and preferences end up as the same object, so a change made through
    // one is seen through the others.
    target.feedRepository = newValue;
    // The presenter's feed code reads the same preferences as prefs, HomeActivity as preferences.
    target.prefs = newValue;
    target.preferences = newValue;
  }

  public static void setConfigManager(FeedPresenter target, ConfigDataRepository newValue) {
    target.configManager = newValue;
  }

  public static void setUrlPrefetcher(FeedPresenter target, UrlPrefetcher newValue) {
    target.urlPrefetcher = newValue;
  }

  public static void setLifecycleHelper(FeedPresenter target, EventSubject newValue) {
    target.eventBus = newValue;
  }

  public static void setBannerController(FeedPresenter target, UserDataRepository newValue) {
    target.accountManager = newValue;
  }
}
