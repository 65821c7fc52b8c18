/*
 * Injection provider that builds a new ArticleRepository on every get() call. Each time, it pulls
 * one ArticleApi, one NewsRepository and one EventSubject from the wrapped providers. The static
 * createRepository does the same construction without a provider instance, and createProvider only
 * wraps the three providers.
 */
package app.feed;

import javax.inject.Provider;

import app.sync.ArticleApi;

import app.notification.EventSubject;

public final class ArticleRepositoryProvider implements Provider {
    private final Provider<ArticleApi> articleApiProvider;
    private final Provider<NewsRepository> articleStoreProvider;
    private final Provider<EventSubject> eventBusProvider;

    public ArticleRepositoryProvider(
            Provider<ArticleApi> articleApiProvider, Provider<NewsRepository> articleStoreProvider, Provider<EventSubject> eventBusProvider) {
        this.articleApiProvider = articleApiProvider;
        this.articleStoreProvider = articleStoreProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static ArticleRepository createRepository(Provider<ArticleApi> articleApiProvider,
                                                     Provider<NewsRepository> articleStoreProvider, Provider<EventSubject> eventBusProvider) {
        return new ArticleRepository(articleApiProvider.get(), articleStoreProvider.get(), eventBusProvider.get());
    }

    public static ArticleRepositoryProvider createProvider(Provider<ArticleApi> articleApiProvider,
                                                           Provider<NewsRepository> articleStoreProvider, Provider<EventSubject> eventBusProvider) {
        return new ArticleRepositoryProvider(articleApiProvider, articleStoreProvider, eventBusProvider);
    }

    /**
     * Returns a fresh instance per call rather than caching one, so any sharing has to come from
     * the wrapped providers or an outer scope.
     */
    @Override
    public ArticleRepository get() {
        return createRepository(articleApiProvider, articleStoreProvider, eventBusProvider);
    }
}
