/*
 * Creates a new GcmRegistrar on each get by resolving the preferences and GcmApi providers at that
 * moment. of only stores the providers.
 */
package app.feed;

import javax.inject.Provider;

import app.notification.AppPreferences;

import app.network.clients.GcmApi;

public final class GcmRegistrarProvider implements Provider {
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<GcmApi> gcmApiProvider;

    public GcmRegistrarProvider(Provider<AppPreferences> sessionProvider, Provider<GcmApi> gcmApiProvider) {
        this.sessionProvider = sessionProvider;
        this.gcmApiProvider = gcmApiProvider;
    }

    public static GcmRegistrarProvider of(Provider<AppPreferences> sessionProvider, Provider<GcmApi> gcmApiProvider) {
        return new GcmRegistrarProvider(sessionProvider, gcmApiProvider);
    }

    /**
     * Resolves both providers once for each call.
     */
    public static GcmRegistrar create(Provider<AppPreferences> sessionProvider, Provider<GcmApi> gcmApiProvider) {
        return new GcmRegistrar(sessionProvider.get(), gcmApiProvider.get());
    }

    @Override
    public GcmRegistrar get() {
        return create(sessionProvider, gcmApiProvider);
    }
}
