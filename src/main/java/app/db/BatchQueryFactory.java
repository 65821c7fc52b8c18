/*
 * Supplies DbManager instances for injection: get() and the static provideDbManager each construct
 * a new DbManager around a DaoSession taken from the stored provider at call time, so every call
 * yields a separate manager.
 */
package app.db;

import app.model.DaoSession;
import javax.inject.Provider;

public final class BatchQueryFactory implements Provider<DbManager> {

    private final Provider<DaoSession> sessionProvider;

    public BatchQueryFactory(Provider<DaoSession> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static BatchQueryFactory create(Provider<DaoSession> sessionProvider) {
        return new BatchQueryFactory(sessionProvider);
    }

    public static DbManager provideDbManager(Provider<DaoSession> sessionProvider) {
        return new DbManager(sessionProvider.get());
    }

    @Override
    public DbManager get() {
        return provideDbManager(sessionProvider);
    }
}
