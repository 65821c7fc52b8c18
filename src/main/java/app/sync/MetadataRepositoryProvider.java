package app.sync;

import cb.a_2;

import app.db.DbManager;

/**
 * Every get() reads the DbManager provider and builds a new MetadataRepository; no instance is
 * kept.
 */
public final class MetadataRepositoryProvider implements a_2 {
    private final a_2<DbManager> storeProvider;

    public MetadataRepositoryProvider(a_2<DbManager> provider) {
        this.storeProvider = provider;
    }

    public static MetadataRepositoryProvider create(a_2<DbManager> provider) {
        return new MetadataRepositoryProvider(provider);
    }

    public static MetadataRepository createMetadataRepository(a_2<DbManager> provider) {
        return new MetadataRepository(provider.get());
    }

    @Override
    public MetadataRepository get() {
        return createMetadataRepository(this.storeProvider);
    }
}
