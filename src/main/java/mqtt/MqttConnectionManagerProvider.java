/*
 * Injection factory for MqttConnectionManager. It holds one provider per constructor argument and
 * resolves all of them each time a manager is built. get creates a separate manager on every call.
 * Whether those managers share a ConnectionRegistry depends on what registryProvider returns.
 */
package mqtt;

import android.content.Context;

import app.feed.ReadHistoryRepository;
import app.feed.TagRepository;
import app.notification.AppPreferences;
import app.notification.NewsNotifier;

import javax.inject.Provider;

public final class MqttConnectionManagerProvider implements Provider {
  private final Provider<ConnectionRegistry> registryProvider;
  private final Provider<AppPreferences> appSettingsProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ReadHistoryRepository> helperProvider;
  private final Provider<NewsNotifier> analyticsProvider;
  /**
   * Supplies the TagRepository argument that the manager's constructor accepts.
   */
  private final Provider<TagRepository> settingsProvider;

  public MqttConnectionManagerProvider(Provider<ConnectionRegistry> registryProvider,
      Provider<AppPreferences> appSettingsProvider, Provider<Context> contextProvider,
      Provider<ReadHistoryRepository> helperProvider, Provider<NewsNotifier> analyticsProvider,
      Provider<TagRepository> settingsProvider) {
    this.registryProvider = registryProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Calls get on all six providers in constructor order, so each dependency is resolved now, not
   * when the manager later uses it.
   */
  public static MqttConnectionManager createInstance(Provider<ConnectionRegistry> registryProvider,
      Provider<AppPreferences> appSettingsProvider, Provider<Context> contextProvider,
      Provider<ReadHistoryRepository> helperProvider, Provider<NewsNotifier> analyticsProvider,
      Provider<TagRepository> settingsProvider) {
    return new MqttConnectionManager(registryProvider.get(), appSettingsProvider.get(), contextProvider.get(), helperProvider.get(), analyticsProvider.get(), settingsProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get or createInstance runs.
   */
  public static MqttConnectionManagerProvider create(Provider<ConnectionRegistry> registryProvider,
      Provider<AppPreferences> appSettingsProvider, Provider<Context> contextProvider,
      Provider<ReadHistoryRepository> helperProvider, Provider<NewsNotifier> analyticsProvider,
      Provider<TagRepository> settingsProvider) {
    return new MqttConnectionManagerProvider(registryProvider, appSettingsProvider, contextProvider, helperProvider, analyticsProvider, settingsProvider);
  }

  @Override
  public MqttConnectionManager get() {
    return createInstance(registryProvider, appSettingsProvider, contextProvider, helperProvider, analyticsProvider, settingsProvider);
  }
}
