/*
 * createTransport builds the TaskHandler as a new DatabaseEventStore from the context, event queue
 * and scheduler config; TransportFactory is its caller here.
 */
package transport;

import android.content.Context;

import app.queue.EventQueue;
import app.scheduling.DatabaseEventStore;
import app.scheduling.SchedulerConfig;
import app.scheduling.TaskHandler;
import config.ConfigSource;

/**
 * Provides the {@link TaskHandler} backed by {@link DatabaseEventStore}.
 */
public abstract class TransportModule{

    static TaskHandler createTransport(Context context, EventQueue persister, SchedulerConfig config,
                                   ConfigSource source) {
        return new DatabaseEventStore(context, persister, config);
    }

}
