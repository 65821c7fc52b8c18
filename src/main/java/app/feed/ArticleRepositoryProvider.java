package app.feed;

import cb.a_2;

import app.sync.ArticleApi;

import app.notification.EventSubject;

/**
 * Builds a new ArticleRepository on every get() call from the three suppliers' current values.
 */
public final class ArticleRepositoryProvider implements a_2 {
    private final a_2<ArticleApi> articleApiProvider;
    private final a_2<NewsRepository> articleStoreProvider;
    private final a_2<EventSubject> eventBusProvider;

    public ArticleRepositoryProvider(
            a_2<ArticleApi> articleApiProvider, a_2<NewsRepository> articleStoreProvider, a_2<EventSubject> eventBusProvider) {
        this.articleApiProvider = articleApiProvider;
        this.articleStoreProvider = articleStoreProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Arguments go in constructor order: article store, news repository, event subject.
     */
    public static ArticleRepository createRepository(a_2<ArticleApi> articleApiProvider,
                                                     a_2<NewsRepository> articleStoreProvider, a_2<EventSubject> eventBusProvider) {
        return new ArticleRepository(articleApiProvider.get(), articleStoreProvider.get(), eventBusProvider.get());
    }

    public static ArticleRepositoryProvider createProvider(a_2<ArticleApi> articleApiProvider,
                                                           a_2<NewsRepository> articleStoreProvider, a_2<EventSubject> eventBusProvider) {
        return new ArticleRepositoryProvider(articleApiProvider, articleStoreProvider, eventBusProvider);
    }

    @Override
    public ArticleRepository get() {
        return createRepository(articleApiProvider, articleStoreProvider, eventBusProvider);
    }
}
