/*
 * Sends transport events asynchronously: send hands work to the executor, which looks up the
 * event's backend by name, wraps the caller's callback with that backend and queues persistence on
 * the task runner. The queued task stores the event through the event queue and then dispatches it
 * to the task handler. The caller learns the outcome only through the error callback: null once
 * scheduling went through, or an exception for an unknown backend or any error thrown along the
 * way.
 */
package transport;

import app.queue.EventQueue;
import app.scheduling.TaskHandler;
import app.task.TaskRunner;
import backend.BackendRegistry;
import backend.TransportBackend;
import callback.ErrorCallback;
import transport.api.Callback;
import transport.api.TransportEvent;
import transport.api.TransportLog;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Looks up the backend of an event and persists the event through {@link EventQueue}.
 */
public class EventScheduler implements EventSender {

    private static final Logger logger = Logger.getLogger(TransportLog.class.getName());

    private final Executor executor;
    private final BackendRegistry backends;
    private final TaskHandler store;
    private final EventQueue persister;
    private final TaskRunner scheduler;

    public EventScheduler(Executor executor, BackendRegistry backends, TaskHandler store,
                          EventQueue persister, TaskRunner scheduler) {
        this.executor = executor;
        this.backends = backends;
        this.store = store;
        this.persister = persister;
        this.scheduler = scheduler;
    }

    /**
     * Persists the event before dispatching it to the task handler; the null return is the task's
     * result.
     */
    private Object persistEvent(TransportEvent event, Callback callback) {
        persister.persist(event, callback);
        store.dispatch(event, 1);
        return null;
    }

    private void scheduleEvent(TransportEvent event, ErrorCallback errorCallback, Callback callback) {
        try {
            TransportBackend backend = backends.get(event.getBackend());
            // An unregistered backend name is reported as an IllegalArgumentException through the
            // error callback, and nothing is persisted.
            if (backend == null) {
                String errorMessage = String.format("Transport backend '%s' is not registered", event.getBackend());
                logger.warning(errorMessage);
                errorCallback.onError(new IllegalArgumentException(errorMessage));
                return;
            }

            Callback wrapped = backend.wrap(callback);
            // Success is reported right after this call returns; any exception from lookup,
            // wrapping or run lands in the catch and is reported instead.
            scheduler.run(() -> persistEvent(event, wrapped));

            // null signals that scheduling succeeded
            errorCallback.onError(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            errorCallback.onError(e);
        }
    }

    @Override
    public void send(TransportEvent event, Callback callback, ErrorCallback errorCallback) {
        // Returns at once; the backend lookup and all callbacks happen on the executor's thread.
        executor.execute(() -> scheduleEvent(event, errorCallback, callback));
    }
}
