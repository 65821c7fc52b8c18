/*
 * Sends every event the queue returns to the handler at priority 1, away from the caller's thread:
 * start hands scheduleDispatch to the executor, which then runs dispatchAll through the task
 * runner.
 */
package app.scheduling;

import java.util.concurrent.Executor;

import app.task.TaskRunner;
import transport.TransportEvent;
import persistence.EventQueue;

public class WorkDispatcher {

    private final Executor executor;
    private final EventQueue repository;
    private final TaskHandler handler;
    private final TaskRunner scheduler;

    WorkDispatcher(Executor executor, EventQueue repository, TaskHandler handler, TaskRunner scheduler) {
        this.executor = executor;
        this.repository = repository;
        this.handler = handler;
        this.scheduler = scheduler;
    }

    public void start() {
        executor.execute(this::scheduleDispatch);
    }

    private void scheduleDispatch() {
        scheduler.run(this::dispatchAll);
    }

    /**
     * The Object return type lets this serve as the callback passed to scheduler.run; it computes
     * no result, so null is returned.
     */
    private Object dispatchAll() {
        Iterable<TransportEvent> events = repository.getEvents();
        for (TransportEvent e:events) {
            handler.dispatch(e, 1);
        }

        return null;
    }
}
