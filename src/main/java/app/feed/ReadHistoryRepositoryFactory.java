package app.feed;

import cb.a_2;

import app.sync.SettingsRepository;

import app.network.clients.PollApi;

/**
 * Builds a new ReadHistoryRepository on each get, resolving both providers at that moment. create
 * only stores them.
 */
public final class ReadHistoryRepositoryFactory implements a_2 {
    private final a_2<SettingsRepository> settingsRepositoryProvider;
    private final a_2<PollApi> pollApiProvider;

    public ReadHistoryRepositoryFactory(a_2<SettingsRepository> settingsRepositoryProvider, a_2<PollApi> pollApiProvider) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.pollApiProvider = pollApiProvider;
    }

    @Override
    public ReadHistoryRepository get() {
        return newInstance(settingsRepositoryProvider, pollApiProvider);
    }

    public static ReadHistoryRepository newInstance(a_2<SettingsRepository> settingsRepositoryProvider, a_2<PollApi> pollApiProvider) {
        return new ReadHistoryRepository(settingsRepositoryProvider.get(), pollApiProvider.get());
    }

    public static ReadHistoryRepositoryFactory create(a_2<SettingsRepository> settingsRepositoryProvider, a_2<PollApi> pollApiProvider) {
        return new ReadHistoryRepositoryFactory(settingsRepositoryProvider, pollApiProvider);
    }
}
