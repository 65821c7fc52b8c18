/*
 * Builds ConfigDataRepository instances from eight injected providers. The constructor only stores
 * the providers. Each get resolves all eight, in the order config client, preferences, analytics,
 * full-page ads, stack ads, context, user data repository, event subject, and passes the results
 * to a new ConfigDataRepository. Nothing is cached here, so whether a dependency is shared or
 * fresh depends entirely on its provider.
 */
package app.feed;

import android.content.Context;

import ads.StackAdsManager;
import ads.FullPageAdsManager;

import javax.inject.Provider;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.analytics.AnalyticsManager;

import app.network.clients.ConfigServiceClient;

/**
 * Implements the raw Provider type, so get returning ConfigDataRepository is a covariant override
 * of Provider's get.
 */
public final class SyncRepositoryFactory implements Provider {
    private final Provider<ConfigServiceClient> configClientProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<AnalyticsManager> analyticsProvider;
    private final Provider<FullPageAdsManager> fullPageAdsProvider;
    private final Provider<StackAdsManager> stackAdsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<UserDataRepository> userDataRepositoryProvider;
    private final Provider<EventSubject> eventSubjectProvider;

    public SyncRepositoryFactory(Provider<ConfigServiceClient> configClientProvider, Provider<AppPreferences> preferencesProvider, Provider<AnalyticsManager> analyticsProvider, Provider<FullPageAdsManager> fullPageAdsProvider, Provider<StackAdsManager> stackAdsProvider, Provider<Context> contextProvider, Provider<UserDataRepository> userDataRepositoryProvider, Provider<EventSubject> eventSubjectProvider) {
        this.configClientProvider = configClientProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.fullPageAdsProvider = fullPageAdsProvider;
        this.stackAdsProvider = stackAdsProvider;
        this.contextProvider = contextProvider;
        this.userDataRepositoryProvider = userDataRepositoryProvider;
        this.eventSubjectProvider = eventSubjectProvider;
    }

    @Override
    public ConfigDataRepository get() {
        return newInstance(configClientProvider, preferencesProvider, analyticsProvider, fullPageAdsProvider, stackAdsProvider, contextProvider, userDataRepositoryProvider, eventSubjectProvider);
    }

    /**
     * Java evaluates arguments left to right, so each provider is queried once per call in
     * parameter order. If one provider throws, the later providers are never queried and no
     * repository is built.
     */
    public static ConfigDataRepository newInstance(Provider<ConfigServiceClient> configClientProvider, Provider<AppPreferences> preferencesProvider, Provider<AnalyticsManager> analyticsProvider, Provider<FullPageAdsManager> fullPageAdsProvider, Provider<StackAdsManager> stackAdsProvider, Provider<Context> contextProvider, Provider<UserDataRepository> userDataRepositoryProvider, Provider<EventSubject> eventSubjectProvider) {
        return new ConfigDataRepository(configClientProvider.get(), preferencesProvider.get(), analyticsProvider.get(), fullPageAdsProvider.get(), stackAdsProvider.get(), contextProvider.get(), userDataRepositoryProvider.get(), eventSubjectProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get or newInstance runs.
     */
    public static SyncRepositoryFactory create(Provider<ConfigServiceClient> configClientProvider, Provider<AppPreferences> preferencesProvider, Provider<AnalyticsManager> analyticsProvider, Provider<FullPageAdsManager> fullPageAdsProvider, Provider<StackAdsManager> stackAdsProvider, Provider<Context> contextProvider, Provider<UserDataRepository> userDataRepositoryProvider, Provider<EventSubject> eventSubjectProvider) {
        return new SyncRepositoryFactory(configClientProvider, preferencesProvider, analyticsProvider, fullPageAdsProvider, stackAdsProvider, contextProvider, userDataRepositoryProvider, eventSubjectProvider);
    }
}
