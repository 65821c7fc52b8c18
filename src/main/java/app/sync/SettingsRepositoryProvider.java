/*
 * Builds a new SettingsRepository on each get() call from the DbManager its injected provider
 * returns.
 */
package app.sync;

import javax.inject.Provider;

import app.db.DbManager;

public final class SettingsRepositoryProvider implements Provider {
    private final Provider<DbManager> storeProvider;

    public SettingsRepositoryProvider(Provider<DbManager> provider) {
        this.storeProvider = provider;
    }

    public static SettingsRepositoryProvider create(Provider<DbManager> provider) {
        return new SettingsRepositoryProvider(provider);
    }

    public static SettingsRepository createSettingsRepository(Provider<DbManager> provider) {
        // Static helper behind get(), usable without a provider instance.
        return new SettingsRepository(provider.get());
    }

    @Override
    public SettingsRepository get() {
        return createSettingsRepository(this.storeProvider);
    }
}
