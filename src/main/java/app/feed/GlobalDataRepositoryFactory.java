/*
 * An injection provider that builds ReadStateManager instances, despite its name. Each get() call
 * pulls a SyncApi, EventsApi, AnalyticsManager and EventSubject from the wrapped providers and
 * passes them, in that order, to a new ReadStateManager. createRepository is the static form of
 * the same construction, and createFactory only wraps the four providers. The field names do not
 * match the types they hold, so go by the declared types and the constructor argument order when
 * changing the wiring.
 */
package app.feed;

import javax.inject.Provider;

import app.analytics.AnalyticsManager;

import app.notification.EventSubject;

import app.sync.SyncApi;

import app.network.clients.EventsApi;

public final class GlobalDataRepositoryFactory implements Provider {
    private final Provider<SyncApi> feedRepositoryProvider;
    private final Provider<EventsApi> cacheProvider;
    private final Provider<AnalyticsManager> languageProvider;
    private final Provider<EventSubject> prefsProvider;

    public GlobalDataRepositoryFactory(Provider<SyncApi> feedRepositoryProvider, Provider<EventsApi> cacheProvider, Provider<AnalyticsManager> languageProvider, Provider<EventSubject> prefsProvider) {
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.cacheProvider = cacheProvider;
        this.languageProvider = languageProvider;
        this.prefsProvider = prefsProvider;
    }

    public static ReadStateManager createRepository(Provider<SyncApi> feedRepositoryProvider, Provider<EventsApi> cacheProvider, Provider<AnalyticsManager> languageProvider, Provider<EventSubject> prefsProvider) {
        return new ReadStateManager(feedRepositoryProvider.get(), cacheProvider.get(), languageProvider.get(), prefsProvider.get());
    }

    public static GlobalDataRepositoryFactory createFactory(Provider<SyncApi> feedRepositoryProvider, Provider<EventsApi> cacheProvider, Provider<AnalyticsManager> languageProvider, Provider<EventSubject> prefsProvider) {
        return new GlobalDataRepositoryFactory(feedRepositoryProvider, cacheProvider, languageProvider, prefsProvider);
    }

    /**
     * Builds a new ReadStateManager per call; nothing is cached.
     */
    @Override
    public ReadStateManager get() {
        return createRepository(feedRepositoryProvider, cacheProvider, languageProvider, prefsProvider);
    }
}
