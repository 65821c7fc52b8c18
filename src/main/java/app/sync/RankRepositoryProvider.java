package app.sync;

import javax.inject.Provider;

import app.db.DbManager;

/**
 * Every get() reads the DbManager provider and builds a new RankRepository; no instance is kept.
 */
public final class RankRepositoryProvider implements Provider {
    private final Provider<DbManager> storeProvider;

    public RankRepositoryProvider(Provider<DbManager> provider) {
        this.storeProvider = provider;
    }

    public static RankRepositoryProvider create(Provider<DbManager> provider) {
        return new RankRepositoryProvider(provider);
    }

    public static RankRepository createRankRepository(Provider<DbManager> provider) {
        return new RankRepository(provider.get());
    }

    @Override
    public RankRepository get() {
        return createRankRepository(this.storeProvider);
    }
}
