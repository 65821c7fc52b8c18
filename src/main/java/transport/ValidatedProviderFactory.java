package transport;

import app.scheduling.SchedulerConfig;
import config.ConfigSource;
import di.Factory;
import di.NullChecks;
import inject.Provider;

/**
 * Dependency-injection factory for SchedulerConfig: get reads a ConfigSource from its provider and
 * passes it to provideValidated, which calls ConfigModule.provideSchedulerConfig and checks the
 * result with NullChecks.
 */
public final class ValidatedProviderFactory implements Factory<SchedulerConfig> {
  private final Provider<ConfigSource> sourceProvider;

  public ValidatedProviderFactory(Provider<ConfigSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Proxies to {@link ConfigModule#provideSchedulerConfig}. It also validates that the result is not
   * {@code null}.
   */
  public static SchedulerConfig provideValidated(ConfigSource source) {
    return NullChecks.checkNotNull(
        ConfigModule.provideSchedulerConfig(source),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ValidatedProviderFactory create(Provider<ConfigSource> sourceProvider) {
    return new ValidatedProviderFactory(sourceProvider);
  }

  @Override
  public SchedulerConfig get() {
    // The provider is read again on every call, so no config is cached here.
    return provideValidated(sourceProvider.get());
  }
}
