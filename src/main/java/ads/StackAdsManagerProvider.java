/*
 * Injection factory for StackAdsManager. create stores the two providers, and each get builds a
 * new manager from the values they supply at that moment. Every new manager schedules its own
 * config load and keeps its own ad pool, so two get calls give two independent pools.
 */
package ads;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import javax.inject.Provider;

public final class StackAdsManagerProvider implements Provider {
  private final Provider<AppPreferences> appSettingsProvider;
  private final Provider<EventSubject> eventBusProvider;

  public StackAdsManagerProvider(Provider<AppPreferences> appSettingsProvider,
      Provider<EventSubject> eventBusProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static StackAdsManagerProvider create(Provider<AppPreferences> appSettingsProvider,
      Provider<EventSubject> eventBusProvider) {
    return new StackAdsManagerProvider(appSettingsProvider, eventBusProvider);
  }

  public static StackAdsManager createInstance(Provider<AppPreferences> appSettingsProvider,
      Provider<EventSubject> eventBusProvider) {
    return new StackAdsManager(appSettingsProvider.get(), eventBusProvider.get());
  }

  @Override
  public StackAdsManager get() {
    return createInstance(appSettingsProvider, eventBusProvider);
  }
}
