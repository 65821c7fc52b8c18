package app.feed;

import cb.a_2;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.sync.StatusRepository;

import app.network.clients.ReadService;

/**
 * Builds a FeedSyncManager from one provider for each constructor argument.
 */
public final class FeedSyncManagerProvider implements a_2 {
    private final a_2<StatusRepository> feedServiceProvider;
    private final a_2<ReadService> readServiceProvider;
    private final a_2<AppPreferences> sessionProvider;
    private final a_2<FeedRepository> clockProvider;
    private final a_2<EventSubject> eventBusProvider;

    public FeedSyncManagerProvider(a_2<StatusRepository> feedServiceProvider, a_2<ReadService> readServiceProvider, a_2<AppPreferences> sessionProvider, a_2<FeedRepository> clockProvider, a_2<EventSubject> eventBusProvider) {
        this.feedServiceProvider = feedServiceProvider;
        this.readServiceProvider = readServiceProvider;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static FeedSyncManagerProvider of(a_2<StatusRepository> feedServiceProvider, a_2<ReadService> readServiceProvider, a_2<AppPreferences> sessionProvider, a_2<FeedRepository> clockProvider, a_2<EventSubject> eventBusProvider) {
        return new FeedSyncManagerProvider(feedServiceProvider, readServiceProvider, sessionProvider, clockProvider, eventBusProvider);
    }

    /**
     * Each dependency is fetched from its provider when this runs, not when the factory is built.
     */
    public static FeedSyncManager create(a_2<StatusRepository> feedServiceProvider, a_2<ReadService> readServiceProvider, a_2<AppPreferences> sessionProvider, a_2<FeedRepository> clockProvider, a_2<EventSubject> eventBusProvider) {
        return new FeedSyncManager(feedServiceProvider.get(), readServiceProvider.get(), sessionProvider.get(), clockProvider.get(), eventBusProvider.get());
    }

    /**
     * Every call makes a new FeedSyncManager, so each caller has its own pending ids and throttle
     * counters. Reads queued in one instance are never flushed by another.
     */
    @Override
    public FeedSyncManager get() {
        return create(feedServiceProvider, readServiceProvider, sessionProvider, clockProvider, eventBusProvider);
    }
}
