package app.feed;

import cb.a_2;

import app.analytics.AnalyticsManager;

import app.notification.EventSubject;

import app.sync.SyncApi;

import app.network.clients.EventsApi;

/**
 * Despite its name, this builds ReadStateManager objects. Each get() creates a new one.
 */
public final class GlobalDataRepositoryFactory implements a_2 {
    private final a_2<SyncApi> feedRepositoryProvider;
    private final a_2<EventsApi> cacheProvider;
    private final a_2<AnalyticsManager> languageProvider;
    private final a_2<EventSubject> prefsProvider;

    public GlobalDataRepositoryFactory(a_2<SyncApi> feedRepositoryProvider, a_2<EventsApi> cacheProvider, a_2<AnalyticsManager> languageProvider, a_2<EventSubject> prefsProvider) {
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.cacheProvider = cacheProvider;
        this.languageProvider = languageProvider;
        this.prefsProvider = prefsProvider;
    }

    /**
     * The four values are fetched in constructor order on every call. Nothing is kept between
     * calls.
     */
    public static ReadStateManager createRepository(a_2<SyncApi> feedRepositoryProvider, a_2<EventsApi> cacheProvider, a_2<AnalyticsManager> languageProvider, a_2<EventSubject> prefsProvider) {
        return new ReadStateManager(feedRepositoryProvider.get(), cacheProvider.get(), languageProvider.get(), prefsProvider.get());
    }

    public static GlobalDataRepositoryFactory createFactory(a_2<SyncApi> feedRepositoryProvider, a_2<EventsApi> cacheProvider, a_2<AnalyticsManager> languageProvider, a_2<EventSubject> prefsProvider) {
        return new GlobalDataRepositoryFactory(feedRepositoryProvider, cacheProvider, languageProvider, prefsProvider);
    }

    @Override
    public ReadStateManager get() {
        return createRepository(feedRepositoryProvider, cacheProvider, languageProvider, prefsProvider);
    }
}
