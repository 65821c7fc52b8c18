package app.sync;

import cb.a_2;

import app.db.DbManager;

/**
 * Every get() reads the DbManager provider and builds a new SettingsRepository; no instance is
 * kept.
 */
public final class SettingsRepositoryProvider implements a_2 {
    private final a_2<DbManager> storeProvider;

    public SettingsRepositoryProvider(a_2<DbManager> provider) {
        this.storeProvider = provider;
    }

    public static SettingsRepositoryProvider create(a_2<DbManager> provider) {
        return new SettingsRepositoryProvider(provider);
    }

    public static SettingsRepository createSettingsRepository(a_2<DbManager> provider) {
        return new SettingsRepository(provider.get());
    }

    @Override
    public SettingsRepository get() {
        return createSettingsRepository(this.storeProvider);
    }
}
