/*
 * Builds a new MetadataRepository on each get() call from the DbManager its injected provider
 * returns.
 */
package app.sync;

import javax.inject.Provider;

import app.db.DbManager;

public final class MetadataRepositoryProvider implements Provider {
    private final Provider<DbManager> storeProvider;

    public MetadataRepositoryProvider(Provider<DbManager> provider) {
        this.storeProvider = provider;
    }

    public static MetadataRepositoryProvider create(Provider<DbManager> provider) {
        return new MetadataRepositoryProvider(provider);
    }

    public static MetadataRepository createMetadataRepository(Provider<DbManager> provider) {
        // Static helper that get() uses, and that callers can use without an instance.
        return new MetadataRepository(provider.get());
    }

    @Override
    public MetadataRepository get() {
        return createMetadataRepository(this.storeProvider);
    }
}
