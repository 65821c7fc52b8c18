package app.sync;

import cb.a_2;

import app.db.DbManager;

/**
 * Every get() reads the DbManager provider and returns a new StatusRepository; nothing is kept
 * here.
 */
public final class StatusRepositoryProvider implements a_2 {
    private final a_2<DbManager> provider;

    public StatusRepositoryProvider(a_2<DbManager> provider) {
        this.provider = provider;
    }

    public static StatusRepositoryProvider create(a_2<DbManager> provider) {
        return new StatusRepositoryProvider(provider);
    }

    public static StatusRepository createStatusRepository(a_2<DbManager> provider) {
        return new StatusRepository(provider.get());
    }

    @Override
    public StatusRepository get() {
        return createStatusRepository(this.provider);
    }
}
