package app.feed;

import android.content.Context;

import ads.StackAdsManager;
import ads.FullPageAdsManager;

import cb.a_2;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.analytics.AnalyticsManager;

import app.network.clients.ConfigServiceClient;

/**
 * Builds a ConfigDataRepository from eight providers. Each get call resolves every provider again
 * and returns a new instance; nothing is cached here.
 */
public final class SyncRepositoryFactory implements a_2 {
    private final a_2<ConfigServiceClient> configClientProvider;
    private final a_2<AppPreferences> preferencesProvider;
    private final a_2<AnalyticsManager> analyticsProvider;
    private final a_2<FullPageAdsManager> fullPageAdsProvider;
    private final a_2<StackAdsManager> stackAdsProvider;
    private final a_2<Context> contextProvider;
    private final a_2<UserDataRepository> userDataRepositoryProvider;
    private final a_2<EventSubject> eventSubjectProvider;

    public SyncRepositoryFactory(a_2<ConfigServiceClient> configClientProvider, a_2<AppPreferences> preferencesProvider, a_2<AnalyticsManager> analyticsProvider, a_2<FullPageAdsManager> fullPageAdsProvider, a_2<StackAdsManager> stackAdsProvider, a_2<Context> contextProvider, a_2<UserDataRepository> userDataRepositoryProvider, a_2<EventSubject> eventSubjectProvider) {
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
     * The arguments must follow the ConfigDataRepository constructor order. The providers are
     * resolved in that order when this is called.
     */
    public static ConfigDataRepository newInstance(a_2<ConfigServiceClient> configClientProvider, a_2<AppPreferences> preferencesProvider, a_2<AnalyticsManager> analyticsProvider, a_2<FullPageAdsManager> fullPageAdsProvider, a_2<StackAdsManager> stackAdsProvider, a_2<Context> contextProvider, a_2<UserDataRepository> userDataRepositoryProvider, a_2<EventSubject> eventSubjectProvider) {
        return new ConfigDataRepository(configClientProvider.get(), preferencesProvider.get(), analyticsProvider.get(), fullPageAdsProvider.get(), stackAdsProvider.get(), contextProvider.get(), userDataRepositoryProvider.get(), eventSubjectProvider.get());
    }

    /**
     * Only stores the providers. Nothing is resolved until get is called, so providers may still
     * be incomplete when this runs.
     */
    public static SyncRepositoryFactory create(a_2<ConfigServiceClient> configClientProvider, a_2<AppPreferences> preferencesProvider, a_2<AnalyticsManager> analyticsProvider, a_2<FullPageAdsManager> fullPageAdsProvider, a_2<StackAdsManager> stackAdsProvider, a_2<Context> contextProvider, a_2<UserDataRepository> userDataRepositoryProvider, a_2<EventSubject> eventSubjectProvider) {
        return new SyncRepositoryFactory(configClientProvider, preferencesProvider, analyticsProvider, fullPageAdsProvider, stackAdsProvider, contextProvider, userDataRepositoryProvider, eventSubjectProvider);
    }
}
