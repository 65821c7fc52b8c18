package app.feed;

import app.network.clients.NewsApi;
import app.notification.AppPreferences;
import app.sync.ItemRepository;
import app.sync.TagRepository;

import cb.a_2;

/**
 * get() builds a new NewsRepository on every call rather than reusing one.
 */
public final class NewsRepositoryFactory implements a_2<NewsRepository> {
    private final a_2<NewsApi> api;
    private final a_2<TagRepository> cache;
    private final a_2<ItemRepository> db;
    private final a_2<AppPreferences> preferences;

    public NewsRepositoryFactory(a_2<NewsApi> newsApi, a_2<TagRepository> feedCache, a_2<ItemRepository> newsDao,
                                 a_2<AppPreferences> prefs) {
        this.api = newsApi;
        this.cache = feedCache;
        this.db = newsDao;
        this.preferences = prefs;
    }

    /**
     * Calls get() on all four holders once, at construction time, and passes the results in the
     * same order.
     */
    public static NewsRepository newInstance(a_2<NewsApi> newsApi, a_2<TagRepository> feedCache, a_2<ItemRepository> newsDao, a_2<AppPreferences> prefs) {
        return new NewsRepository(
                newsApi.get(),
                feedCache.get(),
                newsDao.get(),
                prefs.get());
    }

    public static NewsRepositoryFactory create(a_2<NewsApi> newsApi, a_2<TagRepository> feedCache, a_2<ItemRepository> newsDao, a_2<AppPreferences> prefs) {
        return new NewsRepositoryFactory(newsApi, feedCache, newsDao, prefs);
    }

    @Override
    public NewsRepository get() {
        return newInstance(api, cache, db, preferences);
    }
}
