package app.db;

import app.model.DaoSession;
import cb.a_2;

/**
 * Each get() builds a new DbManager from the session provider. No instance is cached by this
 * class.
 */
public final class BatchQueryFactory implements a_2<DbManager> {

    private final a_2<DaoSession> sessionProvider;

    public BatchQueryFactory(a_2<DaoSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static BatchQueryFactory create(a_2<DaoSession> sessionProvider) {
        return new BatchQueryFactory(sessionProvider);
    }

    public static DbManager provideDbManager(a_2<DaoSession> sessionProvider) {
        return new DbManager(sessionProvider.get());
    }

    @Override
    public DbManager get() {
        return provideDbManager(sessionProvider);
    }
}
