/*
 * Builds ReadHistoryRepository instances from two providers, the settings store and the poll
 * client. Each get pulls a value from both providers and constructs a new repository, so this
 * factory caches nothing.
 */
package app.feed;

import javax.inject.Provider;

import app.sync.SettingsRepository;

import app.network.clients.PollApi;

public final class ReadHistoryRepositoryFactory implements Provider {
    private final Provider<SettingsRepository> settingsRepositoryProvider;
    private final Provider<PollApi> pollApiProvider;

    public ReadHistoryRepositoryFactory(Provider<SettingsRepository> settingsRepositoryProvider, Provider<PollApi> pollApiProvider) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.pollApiProvider = pollApiProvider;
    }

    @Override
    public ReadHistoryRepository get() {
        // Delegates to the static newInstance, so construction can also happen without a factory
        // instance.
        return newInstance(settingsRepositoryProvider, pollApiProvider);
    }

    public static ReadHistoryRepository newInstance(Provider<SettingsRepository> settingsRepositoryProvider, Provider<PollApi> pollApiProvider) {
        return new ReadHistoryRepository(settingsRepositoryProvider.get(), pollApiProvider.get());
    }

    public static ReadHistoryRepositoryFactory create(Provider<SettingsRepository> settingsRepositoryProvider, Provider<PollApi> pollApiProvider) {
        return new ReadHistoryRepositoryFactory(settingsRepositoryProvider, pollApiProvider);
    }
}
