package app.feed;

import cb.a_2;

import app.notification.AppPreferences;

/**
 * Builds a new GlobalDataRepository on every get() call. Each dependency is fetched from its
 * supplier at that moment, and nothing is cached here.
 */
public final class GlobalDataRepositoryProvider implements a_2 {
    private final a_2<LocalStore> localStoreProvider;
    private final a_2<ReadStateManager> feedRepositoryProvider;
    private final a_2<ArticleRepository> articleRepositoryProvider;
    private final a_2<ContentRepository> cacheProvider;
    private final a_2<ReadHistoryRepository> articleCacheProvider;
    private final a_2<FeedRepository> loadingStateProvider;
    private final a_2<NewsRepository> imageCacheProvider;
    private final a_2<PollRepository> historyStoreProvider;
    private final a_2<UserDataRepository> notifierProvider;

    private final a_2<AppPreferences> prefsProvider;

    /**
     * These field names differ from the ones in GlobalDataRepository. feedRepositoryProvider
     * supplies remoteSource and articleRepositoryProvider supplies tagStore. cacheProvider
     * supplies feedCache and notifierProvider supplies notifier. Keep the parameter order in step
     * with createRepository and the target constructor.
     */
    public GlobalDataRepositoryProvider(a_2<LocalStore> localStoreProvider, a_2<ReadStateManager> feedRepositoryProvider, a_2<ArticleRepository> articleRepositoryProvider, a_2<ContentRepository> cacheProvider, a_2<ReadHistoryRepository> articleCacheProvider, a_2<FeedRepository> loadingStateProvider, a_2<NewsRepository> imageCacheProvider, a_2<PollRepository> historyStoreProvider, a_2<UserDataRepository> notifierProvider,


                                        a_2<AppPreferences> prefsProvider) {
        this.localStoreProvider = localStoreProvider;
        this.feedRepositoryProvider = feedRepositoryProvider;
        this.articleRepositoryProvider = articleRepositoryProvider;
        this.cacheProvider = cacheProvider;
        this.articleCacheProvider = articleCacheProvider;
        this.loadingStateProvider = loadingStateProvider;

        this.imageCacheProvider = imageCacheProvider;

        this.historyStoreProvider = historyStoreProvider;

        this.notifierProvider = notifierProvider;

        this.prefsProvider = prefsProvider;
    }

    /**
     * Each supplier is asked once per call, in the listed order, and its value goes straight to
     * the constructor.
     */
    public static GlobalDataRepository createRepository(a_2<LocalStore> localStoreProvider, a_2<ReadStateManager> feedRepositoryProvider, a_2<ArticleRepository> articleRepositoryProvider, a_2<ContentRepository> cacheProvider, a_2<ReadHistoryRepository> articleCacheProvider, a_2<FeedRepository> loadingStateProvider, a_2<NewsRepository> imageCacheProvider, a_2<PollRepository> historyStoreProvider, a_2<UserDataRepository> notifierProvider,

                                                        
                                                        a_2<AppPreferences> prefsProvider) {
        return new GlobalDataRepository(localStoreProvider.get(), feedRepositoryProvider.get(), articleRepositoryProvider.get(), cacheProvider.get(), articleCacheProvider.get(), loadingStateProvider.get(), imageCacheProvider.get(), historyStoreProvider.get(), notifierProvider.get(),

                                        prefsProvider.get());
    }

    public static GlobalDataRepositoryProvider createProvider(a_2<LocalStore> localStoreProvider, a_2<ReadStateManager> feedRepositoryProvider, a_2<ArticleRepository> articleRepositoryProvider, a_2<ContentRepository> cacheProvider, a_2<ReadHistoryRepository> articleCacheProvider, a_2<FeedRepository> loadingStateProvider, a_2<NewsRepository> imageCacheProvider, a_2<PollRepository> historyStoreProvider, a_2<UserDataRepository> notifierProvider,

                                                              a_2<AppPreferences> prefsProvider) {
        return new GlobalDataRepositoryProvider(localStoreProvider, feedRepositoryProvider, articleRepositoryProvider, cacheProvider, articleCacheProvider, loadingStateProvider, imageCacheProvider, historyStoreProvider, notifierProvider,

                prefsProvider);
    }

    @Override
    public GlobalDataRepository get() {
        return createRepository(localStoreProvider, feedRepositoryProvider, articleRepositoryProvider, cacheProvider, articleCacheProvider, loadingStateProvider, imageCacheProvider, historyStoreProvider, notifierProvider,

                prefsProvider);
    }
}
