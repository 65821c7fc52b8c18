/*
 * Injection provider that builds a new NativeModelRepository on each get() call from one
 * NativeModelDataSource pulled from the wrapped provider. createRepository does the same
 * statically, and createProvider only wraps the provider.
 */
package app.feed;

import javax.inject.Provider;

import app.network.clients.NativeModelDataSource;

public final class NativeModelRepositoryProvider implements Provider {
    private final Provider<NativeModelDataSource> nativeSourceProvider;

    public NativeModelRepositoryProvider(Provider<NativeModelDataSource> nativeSourceProvider) {
        this.nativeSourceProvider = nativeSourceProvider;
    }

    public static NativeModelRepositoryProvider createProvider(Provider<NativeModelDataSource> nativeSourceProvider) {
        return new NativeModelRepositoryProvider(nativeSourceProvider);
    }

    public static NativeModelRepository createRepository(Provider<NativeModelDataSource> nativeSourceProvider) {
        return new NativeModelRepository(nativeSourceProvider.get());
    }

    @Override
    public NativeModelRepository get() {
        return createRepository(nativeSourceProvider);
    }
}
