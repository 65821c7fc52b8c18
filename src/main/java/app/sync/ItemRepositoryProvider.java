package app.sync;

import cb.a_2;

import app.feed.PollRepository;
import data.TagRepository;

import app.db.DbManager;

/**
 * Every get() call fetches all three dependencies from their providers and builds a new
 * ItemRepository. This class never holds on to an instance.
 */
public final class ItemRepositoryProvider implements a_2 {
    private final a_2<DbManager> storeProvider;

    private final a_2<PollRepository> downloadProvider;

    private final a_2<TagRepository> itemProvider;

    public ItemRepositoryProvider(a_2<DbManager> provider, a_2<PollRepository> provider2, a_2<TagRepository> provider3) {
        this.storeProvider = provider;
        this.downloadProvider = provider2;
        this.itemProvider = provider3;
    }

    public static ItemRepositoryProvider create(a_2<DbManager> provider, a_2<PollRepository> provider2, a_2<TagRepository> provider3) {
        return new ItemRepositoryProvider(provider, provider2, provider3);
    }

    public static ItemRepository provideRepository(a_2<DbManager> provider, a_2<PollRepository> provider2, a_2<TagRepository> provider3) {
        return new ItemRepository(provider.get(), provider2.get(), provider3.get());
    }

    @Override
    public ItemRepository get() {
        return provideRepository(this.storeProvider, this.downloadProvider, this.itemProvider);
    }
}
