/*
 * Builds WorkDispatcher instances for dependency injection. The factory holds one provider per
 * dependency, and each get call resolves all four and passes them through newInstance to the
 * package-private constructor.
 */
package app.scheduling;

import inject.Provider;
import di.Factory;
import app.task.TaskRunner;
import persistence.EventQueue;

import java.util.concurrent.Executor;

public final class WorkDispatcherFactory implements Factory<WorkDispatcher> {
  private final Provider<Executor> executor;

  private final Provider<EventQueue> repository;

  private final Provider<TaskHandler> handler;

  private final Provider<TaskRunner> scheduler;

  public WorkDispatcherFactory(
      Provider<Executor> executor,
      Provider<EventQueue> repository,
      Provider<TaskHandler> handler,
      Provider<TaskRunner> scheduler) {
    this.executor = executor;
    this.repository = repository;
    this.handler = handler;
    this.scheduler = scheduler;
  }

  public static WorkDispatcherFactory create(
      Provider<Executor> executor,
      Provider<EventQueue> repository,
      Provider<TaskHandler> handler,
      Provider<TaskRunner> scheduler) {
    return new WorkDispatcherFactory(executor, repository, handler, scheduler);
  }

  /**
   * Public static entry that builds a dispatcher from already resolved values without going
   * through the providers.
   */
  public static WorkDispatcher newInstance(
      Executor executor, EventQueue repository, TaskHandler handler, TaskRunner scheduler) {
    return new WorkDispatcher(executor, repository, handler, scheduler);
  }

  @Override
  public WorkDispatcher get() {
    // Every call asks each provider again, so whether instances are shared is decided by the
    // providers, not here.
    return newInstance(executor.get(), repository.get(), handler.get(), scheduler.get());
  }
}
