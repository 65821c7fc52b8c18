package app.feed;

import cb.a_2;

import app.notification.AppPreferences;

import app.network.clients.GcmApi;

/**
 * Builds a GcmRegistrar from a session provider and an API provider.
 */
public final class GcmRegistrarProvider implements a_2 {
    private final a_2<AppPreferences> sessionProvider;
    private final a_2<GcmApi> gcmApiProvider;

    public GcmRegistrarProvider(a_2<AppPreferences> sessionProvider, a_2<GcmApi> gcmApiProvider) {
        this.sessionProvider = sessionProvider;
        this.gcmApiProvider = gcmApiProvider;
    }

    public static GcmRegistrarProvider of(a_2<AppPreferences> sessionProvider, a_2<GcmApi> gcmApiProvider) {
        return new GcmRegistrarProvider(sessionProvider, gcmApiProvider);
    }

    public static GcmRegistrar create(a_2<AppPreferences> sessionProvider, a_2<GcmApi> gcmApiProvider) {
        return new GcmRegistrar(sessionProvider.get(), gcmApiProvider.get());
    }

    /**
     * Every call creates a new GcmRegistrar, fetching both dependencies again.
     */
    @Override
    public GcmRegistrar get() {
        return create(sessionProvider, gcmApiProvider);
    }
}
