package app.feed;

import cb.a_2;

import app.network.clients.NativeModelDataSource;

/**
 * Builds a new NativeModelRepository on every get() call from the supplier's current value.
 */
public final class NativeModelRepositoryProvider implements a_2 {
    private final a_2<NativeModelDataSource> nativeSourceProvider;

    public NativeModelRepositoryProvider(a_2<NativeModelDataSource> nativeSourceProvider) {
        this.nativeSourceProvider = nativeSourceProvider;
    }

    public static NativeModelRepositoryProvider createProvider(a_2<NativeModelDataSource> nativeSourceProvider) {
        return new NativeModelRepositoryProvider(nativeSourceProvider);
    }

    public static NativeModelRepository createRepository(a_2<NativeModelDataSource> nativeSourceProvider) {
        return new NativeModelRepository(nativeSourceProvider.get());
    }

    @Override
    public NativeModelRepository get() {
        return createRepository(nativeSourceProvider);
    }
}
