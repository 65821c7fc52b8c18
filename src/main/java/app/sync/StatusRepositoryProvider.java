/*
 * Builds a new StatusRepository on each get() call from the DbManager its injected provider
 * returns.
 */
package app.sync;

import javax.inject.Provider;

import app.db.DbManager;

public final class StatusRepositoryProvider implements Provider {
    private final Provider<DbManager> provider;

    public StatusRepositoryProvider(Provider<DbManager> provider) {
        this.provider = provider;
    }

    public static StatusRepositoryProvider create(Provider<DbManager> provider) {
        return new StatusRepositoryProvider(provider);
    }

    public static StatusRepository createStatusRepository(Provider<DbManager> provider) {
        // Static helper behind get(), usable without a provider instance.
        return new StatusRepository(provider.get());
    }

    @Override
    public StatusRepository get() {
        return createStatusRepository(this.provider);
    }
}
