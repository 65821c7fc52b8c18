package ads;

import cb.a_2;

import app.analytics.AnalyticsManager;

import app.feed.NewsRepository;

import app.notification.AppPreferences;
import app.notification.EventSubject;

/**
 * Each get() builds a new manager from the providers' current values. This class keeps no instance
 * itself.
 */
public final class AdsManagerFactory implements a_2<FullPageAdsManager> {
  private final a_2<AppPreferences> settingsProvider;

  private final a_2<AnalyticsManager> clickTrackerProvider;

  private final a_2<NewsRepository> requesterProvider;

  private final a_2<EventSubject> eventBusProvider;

  public AdsManagerFactory(a_2<AppPreferences> settingsProvider,
      a_2<AnalyticsManager> clickTrackerProvider,
      a_2<NewsRepository> requesterProvider,
      a_2<EventSubject> eventBusProvider) {
    this.settingsProvider = settingsProvider;
    this.clickTrackerProvider = clickTrackerProvider;
    this.requesterProvider = requesterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public FullPageAdsManager get() {
    return newFullPageAdsManager(
        settingsProvider,
        clickTrackerProvider,
        requesterProvider,
        eventBusProvider);
  }

  public static AdsManagerFactory create(a_2<AppPreferences> settingsProvider,
      a_2<AnalyticsManager> clickTrackerProvider,
      a_2<NewsRepository> requesterProvider,
      a_2<EventSubject> eventBusProvider) {
    return new AdsManagerFactory(settingsProvider, clickTrackerProvider, requesterProvider, eventBusProvider);
  }

  /**
   * Each provider is read once, here. The manager keeps those values for its lifetime.
   */
  public static FullPageAdsManager newFullPageAdsManager(
      a_2<AppPreferences> settingsProvider,
      a_2<AnalyticsManager> clickTrackerProvider,
      a_2<NewsRepository> requesterProvider,
      a_2<EventSubject> eventBusProvider) {
    return new FullPageAdsManager(
        settingsProvider.get(),
        clickTrackerProvider.get(),
        requesterProvider.get(),
        eventBusProvider.get());
  }
}
