/*
 * Supplies FullPageAdsManager instances to dependency injection through javax.inject.Provider.
 * get() resolves the four dependency providers at call time and passes the results to the
 * constructor. Every call therefore builds a new manager, and each new manager schedules its own
 * slot load. create wraps the providers in a factory, and newFullPageAdsManager builds one manager
 * directly from them.
 */
package ads;

import javax.inject.Provider;

import app.analytics.AnalyticsManager;

import app.feed.NewsRepository;

import app.notification.AppPreferences;
import app.notification.EventSubject;

public final class AdsManagerFactory implements Provider<FullPageAdsManager> {
  private final Provider<AppPreferences> settingsProvider;

  private final Provider<AnalyticsManager> clickTrackerProvider;

  private final Provider<NewsRepository> requesterProvider;

  private final Provider<EventSubject> eventBusProvider;

  public AdsManagerFactory(Provider<AppPreferences> settingsProvider,
      Provider<AnalyticsManager> clickTrackerProvider,
      Provider<NewsRepository> requesterProvider,
      Provider<EventSubject> eventBusProvider) {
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

  public static AdsManagerFactory create(Provider<AppPreferences> settingsProvider,
      Provider<AnalyticsManager> clickTrackerProvider,
      Provider<NewsRepository> requesterProvider,
      Provider<EventSubject> eventBusProvider) {
    return new AdsManagerFactory(settingsProvider, clickTrackerProvider, requesterProvider, eventBusProvider);
  }

  public static FullPageAdsManager newFullPageAdsManager(
      Provider<AppPreferences> settingsProvider,
      Provider<AnalyticsManager> clickTrackerProvider,
      Provider<NewsRepository> requesterProvider,
      Provider<EventSubject> eventBusProvider) {
    // Each provider's get() is called once per manager, in parameter order; whether a dependency
    // instance is shared between managers depends on the provider.
    return new FullPageAdsManager(
        settingsProvider.get(),
        clickTrackerProvider.get(),
        requesterProvider.get(),
        eventBusProvider.get());
  }
}
