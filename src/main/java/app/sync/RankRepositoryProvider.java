package app.sync;

import cb.a_2;

import app.db.DbManager;

/**
 * Every get() reads the DbManager provider and builds a new RankRepository; no instance is kept.
 */
public final class RankRepositoryProvider implements a_2 {
    private final a_2<DbManager> storeProvider;

    public RankRepositoryProvider(a_2<DbManager> provider) {
        this.storeProvider = provider;
    }

    public static RankRepositoryProvider create(a_2<DbManager> provider) {
        return new RankRepositoryProvider(provider);
    }

    public static RankRepository createRankRepository(a_2<DbManager> provider) {
        return new RankRepository(provider.get());
    }

    @Override
    public RankRepository get() {
        return createRankRepository(this.storeProvider);
    }
}
