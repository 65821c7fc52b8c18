package transport;

import android.content.Context;

import app.queue.EventQueue;
import app.scheduling.SchedulerConfig;
import app.scheduling.TaskHandler;
import config.ConfigSource;
import di.Factory;
import di.NullChecks;
import inject.Provider;

/**
 * Dependency-injection factory for the TaskHandler: get reads the context, event queue, scheduler
 * config and config source from their providers and passes them to provideTransport.
 * provideTransport calls TransportModule.createTransport and passes its result through NullChecks
 * with a fixed message. Each createTransport call builds a new DatabaseEventStore.
 */
public final class TransportFactory implements Factory<TaskHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<EventQueue> persisterProvider;

  private final Provider<SchedulerConfig> configProvider;

  private final Provider<ConfigSource> sourceProvider;

  public TransportFactory(
      Provider<Context> contextProvider,
      Provider<EventQueue> persisterProvider,
      Provider<SchedulerConfig> configProvider,
      Provider<ConfigSource> sourceProvider) {
    this.contextProvider = contextProvider;
    this.persisterProvider = persisterProvider;
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
  }

  public static TransportFactory create(
      Provider<Context> contextProvider,
      Provider<EventQueue> persisterProvider,
      Provider<SchedulerConfig> configProvider,
      Provider<ConfigSource> sourceProvider
  ) {
    // Like EventSchedulerFactory.create, this only wraps the constructor.
    return new TransportFactory(
        contextProvider, persisterProvider, configProvider, sourceProvider
    );
  }

  /**
   * Proxies to {@link TransportModule#createTransport}. It also validates that the result
   * is not {@code null}.
   */
  public static TaskHandler provideTransport(
      Context context,
      EventQueue persister,
      SchedulerConfig config,
      ConfigSource source
  ) {
    return NullChecks.checkNotNull(
        TransportModule.createTransport(
            context, persister, config, source),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskHandler get() {
    // The providers are read on every call and nothing here caches the result.
    return provideTransport(
        contextProvider.get(), persisterProvider.get(), configProvider.get(), sourceProvider.get()
    );
  }
}
