package app.feed;

import cb.a_2;

/**
 * get() creates a new loader each time, using the holder it was given at create.
 */
public final class NewsDataLoaderFactory implements a_2<NewsDataLoader> {
    private final a_2<UserDataRepository> repository;

    public NewsDataLoaderFactory(a_2<UserDataRepository> repo) {
        this.repository = repo;
    }

    public static NewsDataLoaderFactory create(a_2<UserDataRepository> repository) {
        return new NewsDataLoaderFactory(repository);
    }

    /**
     * Calls get() on the holder once, when the loader is built.
     */
    public static NewsDataLoader newInstance(a_2<UserDataRepository> repository) {
        return new NewsDataLoader(repository.get());
    }

    @Override
    public NewsDataLoader get() {
        return newInstance(this.repository);
    }
}
