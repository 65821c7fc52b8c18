/*
 * Builds FeedSyncManager instances from five injected providers. get calls create, which takes one
 * value from each provider and passes them to the constructor in the same order. Every call to get
 * therefore returns a new manager, and nothing here keeps one.
 */
package app.feed;

import javax.inject.Provider;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.sync.StatusRepository;

import app.network.clients.ReadService;

public final class FeedSyncManagerProvider implements Provider {
    private final Provider<StatusRepository> feedServiceProvider;
    private final Provider<ReadService> readServiceProvider;
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<FeedRepository> clockProvider;
    private final Provider<EventSubject> eventBusProvider;

    public FeedSyncManagerProvider(Provider<StatusRepository> feedServiceProvider, Provider<ReadService> readServiceProvider, Provider<AppPreferences> sessionProvider, Provider<FeedRepository> clockProvider, Provider<EventSubject> eventBusProvider) {
        this.feedServiceProvider = feedServiceProvider;
        this.readServiceProvider = readServiceProvider;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Static factory equal to the constructor. It only stores the providers and does not call
     * them.
     */
    public static FeedSyncManagerProvider of(Provider<StatusRepository> feedServiceProvider, Provider<ReadService> readServiceProvider, Provider<AppPreferences> sessionProvider, Provider<FeedRepository> clockProvider, Provider<EventSubject> eventBusProvider) {
        return new FeedSyncManagerProvider(feedServiceProvider, readServiceProvider, sessionProvider, clockProvider, eventBusProvider);
    }

    /**
     * Calls get on each provider at the time of this call, so each new manager receives whatever
     * the providers return at that moment.
     */
    public static FeedSyncManager create(Provider<StatusRepository> feedServiceProvider, Provider<ReadService> readServiceProvider, Provider<AppPreferences> sessionProvider, Provider<FeedRepository> clockProvider, Provider<EventSubject> eventBusProvider) {
        return new FeedSyncManager(feedServiceProvider.get(), readServiceProvider.get(), sessionProvider.get(), clockProvider.get(), eventBusProvider.get());
    }

    /**
     * Same as create with the stored providers.
     */
    @Override
    public FeedSyncManager get() {
        return create(feedServiceProvider, readServiceProvider, sessionProvider, clockProvider, eventBusProvider);
    }
}
