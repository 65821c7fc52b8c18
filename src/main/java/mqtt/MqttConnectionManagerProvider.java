package mqtt;

import android.content.Context;

import app.feed.ReadHistoryRepository;
import app.feed.TagRepository;
import app.notification.AppPreferences;
import app.notification.NewsNotifier;

import cb.a_2;

public final class MqttConnectionManagerProvider implements a_2 {
  private final a_2<ConnectionRegistry> registryProvider;
  private final a_2<AppPreferences> appSettingsProvider;
  private final a_2<Context> contextProvider;
  private final a_2<ReadHistoryRepository> helperProvider;
  private final a_2<NewsNotifier> analyticsProvider;
  private final a_2<TagRepository> settingsProvider;

  public MqttConnectionManagerProvider(a_2<ConnectionRegistry> registryProvider,
      a_2<AppPreferences> appSettingsProvider, a_2<Context> contextProvider,
      a_2<ReadHistoryRepository> helperProvider, a_2<NewsNotifier> analyticsProvider,
      a_2<TagRepository> settingsProvider) {
    this.registryProvider = registryProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MqttConnectionManager createInstance(a_2<ConnectionRegistry> registryProvider,
      a_2<AppPreferences> appSettingsProvider, a_2<Context> contextProvider,
      a_2<ReadHistoryRepository> helperProvider, a_2<NewsNotifier> analyticsProvider,
      a_2<TagRepository> settingsProvider) {
    return new MqttConnectionManager(registryProvider.get(), appSettingsProvider.get(), contextProvider.get(), helperProvider.get(), analyticsProvider.get(), settingsProvider.get());
  }

  public static MqttConnectionManagerProvider create(a_2<ConnectionRegistry> registryProvider,
      a_2<AppPreferences> appSettingsProvider, a_2<Context> contextProvider,
      a_2<ReadHistoryRepository> helperProvider, a_2<NewsNotifier> analyticsProvider,
      a_2<TagRepository> settingsProvider) {
    return new MqttConnectionManagerProvider(registryProvider, appSettingsProvider, contextProvider, helperProvider, analyticsProvider, settingsProvider);
  }

  @Override
  public MqttConnectionManager get() {
    return createInstance(registryProvider, appSettingsProvider, contextProvider, helperProvider, analyticsProvider, settingsProvider);
  }
}
