/*
 * Dependency-injection provider for NewsRepository. It holds a Provider for each of the four
 * collaborators and builds a new repository on every get(), resolving each collaborator at that
 * moment.
 */
package app.feed;

import app.network.clients.NewsApi;
import app.notification.AppPreferences;
import app.sync.ItemRepository;
import app.sync.MetadataRepository;

import javax.inject.Provider;

public final class NewsRepositoryFactory implements Provider<NewsRepository> {
    private final Provider<NewsApi> api;
    private final Provider<MetadataRepository> cache;
    private final Provider<ItemRepository> db;
    private final Provider<AppPreferences> preferences;

    public NewsRepositoryFactory(Provider<NewsApi> newsApi, Provider<MetadataRepository> feedCache, Provider<ItemRepository> newsDao,
                                 Provider<AppPreferences> prefs) {
        this.api = newsApi;
        this.cache = feedCache;
        this.db = newsDao;
        this.preferences = prefs;
    }

    /**
     * Calls get() on each provider once, in constructor order: api, metadata cache, item store,
     * preferences. The repository keeps those instances for its whole lifetime.
     */
    public static NewsRepository newInstance(Provider<NewsApi> newsApi, Provider<MetadataRepository> feedCache, Provider<ItemRepository> newsDao, Provider<AppPreferences> prefs) {
        return new NewsRepository(
                newsApi.get(),
                feedCache.get(),
                newsDao.get(),
                prefs.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static NewsRepositoryFactory create(Provider<NewsApi> newsApi, Provider<MetadataRepository> feedCache, Provider<ItemRepository> newsDao, Provider<AppPreferences> prefs) {
        return new NewsRepositoryFactory(newsApi, feedCache, newsDao, prefs);
    }

    @Override
    public NewsRepository get() {
        return newInstance(api, cache, db, preferences);
    }
}
