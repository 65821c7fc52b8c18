package ads;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import cb.a_2;

public final class StackAdsManagerProvider implements a_2 {
  private final a_2<AppPreferences> appSettingsProvider;
  private final a_2<EventSubject> eventBusProvider;

  public StackAdsManagerProvider(a_2<AppPreferences> appSettingsProvider,
      a_2<EventSubject> eventBusProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static StackAdsManagerProvider create(a_2<AppPreferences> appSettingsProvider,
      a_2<EventSubject> eventBusProvider) {
    return new StackAdsManagerProvider(appSettingsProvider, eventBusProvider);
  }

  public static StackAdsManager createInstance(a_2<AppPreferences> appSettingsProvider,
      a_2<EventSubject> eventBusProvider) {
    return new StackAdsManager(appSettingsProvider.get(), eventBusProvider.get());
  }

  @Override
  public StackAdsManager get() {
    return createInstance(appSettingsProvider, eventBusProvider);
  }
}
