/*
 * Injection provider that assembles a GlobalDataRepository from ten wrapped providers. On every
 * get() call it pulls one value from each and returns a new repository. createRepository is the
 * static form of that construction, and createProvider only stores the providers. The argument
 * order must match the GlobalDataRepository constructor: StatusRepository, ReadStateManager,
 * ArticleRepository, ContentRepository, ReadHistoryRepository, FeedRepository, NewsRepository,
 * PollRepository, UserDataRepository, and AppPreferences last. Each of these types is distinct, so
 * swapping two arguments fails to compile instead of wiring the wrong store.
 */
package app.feed;

import javax.inject.Provider;

import app.notification.AppPreferences;
import app.sync.StatusRepository;

public final class GlobalDataRepositoryProvider implements Provider {
    private final Provider<StatusRepository> localStoreProvider;
    private final Provider<ReadStateManager> feedRepositoryProvider;
    private final Provider<ArticleRepository> articleRepositoryProvider;
    private final Provider<ContentRepository> cacheProvider;
    private final Provider<ReadHistoryRepository> articleCacheProvider;
    private final Provider<FeedRepository> loadingStateProvider;
    private final Provider<NewsRepository> imageCacheProvider;
    private final Provider<PollRepository> historyStoreProvider;
    private final Provider<UserDataRepository> notifierProvider;

    private final Provider<AppPreferences> prefsProvider;

    /**
     * Only stores the providers; nothing is resolved until get() or createRepository calls get()
     * on them.
     */
    public GlobalDataRepositoryProvider(Provider<StatusRepository> localStoreProvider, Provider<ReadStateManager> feedRepositoryProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<ContentRepository> cacheProvider, Provider<ReadHistoryRepository> articleCacheProvider, Provider<FeedRepository> loadingStateProvider, Provider<NewsRepository> imageCacheProvider, Provider<PollRepository> historyStoreProvider, Provider<UserDataRepository> notifierProvider,


                                        Provider<AppPreferences> prefsProvider) {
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
     * Calls get() on each of the ten providers in argument order. Any provider that creates a new
     * object per call therefore yields fresh dependencies for each repository built.
     */
    public static GlobalDataRepository createRepository(Provider<StatusRepository> localStoreProvider, Provider<ReadStateManager> feedRepositoryProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<ContentRepository> cacheProvider, Provider<ReadHistoryRepository> articleCacheProvider, Provider<FeedRepository> loadingStateProvider, Provider<NewsRepository> imageCacheProvider, Provider<PollRepository> historyStoreProvider, Provider<UserDataRepository> notifierProvider,

                                                        
                                                        Provider<AppPreferences> prefsProvider) {
        return new GlobalDataRepository(localStoreProvider.get(), feedRepositoryProvider.get(), articleRepositoryProvider.get(), cacheProvider.get(), articleCacheProvider.get(), loadingStateProvider.get(), imageCacheProvider.get(), historyStoreProvider.get(), notifierProvider.get(),

                                        prefsProvider.get());
    }

    public static GlobalDataRepositoryProvider createProvider(Provider<StatusRepository> localStoreProvider, Provider<ReadStateManager> feedRepositoryProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<ContentRepository> cacheProvider, Provider<ReadHistoryRepository> articleCacheProvider, Provider<FeedRepository> loadingStateProvider, Provider<NewsRepository> imageCacheProvider, Provider<PollRepository> historyStoreProvider, Provider<UserDataRepository> notifierProvider,

                                                              Provider<AppPreferences> prefsProvider) {
        return new GlobalDataRepositoryProvider(localStoreProvider, feedRepositoryProvider, articleRepositoryProvider, cacheProvider, articleCacheProvider, loadingStateProvider, imageCacheProvider, historyStoreProvider, notifierProvider,

                prefsProvider);
    }

    /**
     * Delegates to createRepository with the stored providers, and no instance is kept between
     * calls.
     */
    @Override
    public GlobalDataRepository get() {
        return createRepository(localStoreProvider, feedRepositoryProvider, articleRepositoryProvider, cacheProvider, articleCacheProvider, loadingStateProvider, imageCacheProvider, historyStoreProvider, notifierProvider,

                prefsProvider);
    }
}
