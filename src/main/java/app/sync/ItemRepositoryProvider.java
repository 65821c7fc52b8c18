/*
 * Builds a new ItemRepository on each get() call, taking a DbManager, PollRepository and
 * TagRepository from the three injected providers at that moment. create wraps the providers, and
 * provideRepository lets callers build a repository without a provider instance.
 */
package app.sync;

import javax.inject.Provider;

import app.feed.PollRepository;
import app.feed.TagRepository;

import app.db.DbManager;

public final class ItemRepositoryProvider implements Provider {
    private final Provider<DbManager> storeProvider;

    private final Provider<PollRepository> downloadProvider;

    private final Provider<TagRepository> itemProvider;

    public ItemRepositoryProvider(Provider<DbManager> provider, Provider<PollRepository> provider2, Provider<TagRepository> provider3) {
        this.storeProvider = provider;
        this.downloadProvider = provider2;
        this.itemProvider = provider3;
    }

    public static ItemRepositoryProvider create(Provider<DbManager> provider, Provider<PollRepository> provider2, Provider<TagRepository> provider3) {
        return new ItemRepositoryProvider(provider, provider2, provider3);
    }

    public static ItemRepository provideRepository(Provider<DbManager> provider, Provider<PollRepository> provider2, Provider<TagRepository> provider3) {
        // Calls get() on all three providers for every repository built, so whether dependencies
        // are shared depends on those providers.
        return new ItemRepository(provider.get(), provider2.get(), provider3.get());
    }

    @Override
    public ItemRepository get() {
        return provideRepository(this.storeProvider, this.downloadProvider, this.itemProvider);
    }
}
