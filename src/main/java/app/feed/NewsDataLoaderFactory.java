/*
 * Dependency-injection provider that builds a new NewsDataLoader on every get(), taking the
 * repository from its own Provider at that moment.
 */
package app.feed;

import javax.inject.Provider;

public final class NewsDataLoaderFactory implements Provider<NewsDataLoader> {
    private final Provider<UserDataRepository> repository;

    public NewsDataLoaderFactory(Provider<UserDataRepository> repo) {
        this.repository = repo;
    }

    public static NewsDataLoaderFactory create(Provider<UserDataRepository> repository) {
        return new NewsDataLoaderFactory(repository);
    }

    /**
     * The repository provider is resolved once per loader, so each loader keeps whatever instance
     * the provider returned at that time.
     */
    public static NewsDataLoader newInstance(Provider<UserDataRepository> repository) {
        return new NewsDataLoader(repository.get());
    }

    @Override
    public NewsDataLoader get() {
        return newInstance(this.repository);
    }
}
