package transport;

import app.queue.EventQueue;
import app.scheduling.TaskHandler;
import app.task.TaskRunner;
import backend.BackendRegistry;
import di.Factory;
import inject.Provider;

import java.util.concurrent.Executor;

/**
 * Dependency-injection factory that builds a new EventScheduler on each get call, pulling every
 * collaborator from its provider at that moment. create only wraps the constructor, while
 * newInstance builds a scheduler directly from ready values without any providers. Because get
 * asks each provider anew, whether collaborators are shared between schedulers depends on how
 * those providers are scoped.
 */
public final class EventSchedulerFactory implements Factory<EventScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<BackendRegistry> backendsProvider;

  private final Provider<TaskHandler> storeProvider;

  private final Provider<EventQueue> persisterProvider;

  private final Provider<TaskRunner> schedulerProvider;

  public EventSchedulerFactory(Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider, Provider<TaskHandler> storeProvider,
      Provider<EventQueue> persisterProvider, Provider<TaskRunner> schedulerProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.storeProvider = storeProvider;
    this.persisterProvider = persisterProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static EventSchedulerFactory create(Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider, Provider<TaskHandler> storeProvider,
      Provider<EventQueue> persisterProvider, Provider<TaskRunner> schedulerProvider) {
    return new EventSchedulerFactory(executorProvider, backendsProvider, storeProvider,
        persisterProvider, schedulerProvider);
  }

  public static EventScheduler newInstance(Executor executor, BackendRegistry backends,
      TaskHandler store, EventQueue persister, TaskRunner scheduler) {
    return new EventScheduler(executor, backends, store, persister, scheduler);
  }

  @Override
  public EventScheduler get() {
    // Providers are read left to right in constructor-argument order: executor, backend registry,
    // task handler, event queue, then task runner.
    return newInstance(executorProvider.get(), backendsProvider.get(), storeProvider.get(),
        persisterProvider.get(), schedulerProvider.get());
  }
}
