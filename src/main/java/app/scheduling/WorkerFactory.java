/*
 * Builds Worker instances for dependency injection from seven providers, resolving each one on
 * every get call and passing the results to the Worker constructor, in a fixed order, through
 * newInstance. create and the public constructor are two equivalent ways to obtain the factory.
 */
package app.scheduling;

import android.content.Context;

import config.ConfigSource;
import app.task.TaskRunner;
import inject.Provider;
import backends.BackendRegistry;
import di.Factory;
import persistence.EventQueue;

import java.util.concurrent.Executor;

public final class WorkerFactory implements Factory<Worker> {
  private final Provider<Context> context;

  /**
   * Named dataStore but supplies the BackendRegistry that becomes Worker's second argument.
   */
  private final Provider<BackendRegistry> dataStore;

  private final Provider<EventQueue> repository;

  private final Provider<TaskHandler> handler;

  private final Provider<Executor> executor;

  private final Provider<TaskRunner> scheduler;

  /**
   * Named analytics but typed ConfigSource; it fills the last Worker constructor argument.
   */
  private final Provider<ConfigSource> analytics;

  public WorkerFactory(
      Provider<Context> context,
      Provider<BackendRegistry> dataStore,
      Provider<EventQueue> repository,
      Provider<TaskHandler> handler,
      Provider<Executor> executor,
      Provider<TaskRunner> scheduler,
      Provider<ConfigSource> analytics) {
    this.context = context;
    this.dataStore = dataStore;
    this.repository = repository;
    this.handler = handler;
    this.executor = executor;
    this.scheduler = scheduler;
    this.analytics = analytics;
  }

  public static WorkerFactory create(
      Provider<Context> context,
      Provider<BackendRegistry> dataStore,
      Provider<EventQueue> repository,
      Provider<TaskHandler> handler,
      Provider<Executor> executor,
      Provider<TaskRunner> scheduler,
      Provider<ConfigSource> analytics) {
    return new WorkerFactory(context, dataStore, repository, handler, executor, scheduler, analytics);
  }

  /**
   * Builds a Worker directly from resolved values, bypassing the providers; the argument order
   * must match the Worker constructor.
   */
  public static Worker newInstance(
      Context context,
      BackendRegistry dataStore,
      EventQueue repository,
      TaskHandler handler,
      Executor executor,
      TaskRunner scheduler,
      ConfigSource analytics) {
    return new Worker(context, dataStore, repository, handler, executor, scheduler, analytics);
  }

  @Override
  public Worker get() {
    // Each call resolves all seven providers anew, so the providers decide whether dependencies
    // are shared.
    return newInstance(
        context.get(),
        dataStore.get(),
        repository.get(),
        handler.get(),
        executor.get(),
        scheduler.get(),
        analytics.get());
  }
}
