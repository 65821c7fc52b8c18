/*
 * Supplies NewsNotifier instances through javax.inject.Provider. It holds one provider per
 * NewsNotifier constructor argument, in the same order. get() resolves each of them and calls the
 * constructor, so every get() builds a new NewsNotifier and asks each provider afresh, with no
 * caching here. The static create and provideNewsNotifier let callers build either the provider or
 * a single instance directly.
 */
package app.notification;

import android.content.Context;

import javax.inject.Provider;

import app.analytics.AnalyticsManager;

import app.feed.ContentRepository;
import app.feed.FeedSyncManager;
import app.feed.NewsRepository;
import app.feed.ReadHistoryRepository;

import app.sync.DedupStore;

public final class NewsNotifierProvider implements Provider<NewsNotifier> {
    private final Provider<Context> contextProvider;
    private final Provider<AnalyticsManager> preferencesProvider;
    private final Provider<AppPreferences> sessionProvider;
    private final Provider<NewsRepository> pollStoreProvider;
    private final Provider<ContentRepository> cardStoreProvider;
    private final Provider<FeedSyncManager> readStatusStoreProvider;
    private final Provider<DedupStore> dedupStoreProvider;
    private final Provider<ReadHistoryRepository> notificationStoreProvider;
    private final Provider<NewsSaver> newsSaverProvider;

    /**
     * Only stores the nine providers; none is called until get().
     */
    public NewsNotifierProvider(Provider<Context> contextProvider, Provider<AnalyticsManager> preferencesProvider, Provider<AppPreferences> sessionProvider, Provider<NewsRepository> pollStoreProvider, Provider<ContentRepository> cardStoreProvider, Provider<FeedSyncManager> readStatusStoreProvider, Provider<DedupStore> dedupStoreProvider, Provider<ReadHistoryRepository> notificationStoreProvider, Provider<NewsSaver> newsSaverProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.sessionProvider = sessionProvider;
        this.pollStoreProvider = pollStoreProvider;
        this.cardStoreProvider = cardStoreProvider;
        this.readStatusStoreProvider = readStatusStoreProvider;
        this.dedupStoreProvider = dedupStoreProvider;
        this.notificationStoreProvider = notificationStoreProvider;
        this.newsSaverProvider = newsSaverProvider;
    }

    /**
     * Delegates to the static factory, so both paths build the notifier the same way.
     */
    @Override
    public NewsNotifier get() {
        return provideNewsNotifier(this.contextProvider, this.preferencesProvider, this.sessionProvider, this.pollStoreProvider, this.cardStoreProvider, this.readStatusStoreProvider, this.dedupStoreProvider, this.notificationStoreProvider, this.newsSaverProvider);
    }

    /**
     * Arguments follow the NewsNotifier constructor's order. Each of the nine has a distinct type,
     * so a wrong order fails to compile. Every provider is resolved exactly once per call.
     */
    public static NewsNotifier provideNewsNotifier(Provider<Context> provider, Provider<AnalyticsManager> provider2, Provider<AppPreferences> provider3, Provider<NewsRepository> provider4, Provider<ContentRepository> provider5, Provider<FeedSyncManager> provider6, Provider<DedupStore> provider7, Provider<ReadHistoryRepository> provider8, Provider<NewsSaver> provider9) {
        return new NewsNotifier(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get());
    }

    /**
     * Wraps the providers without resolving any of them, unlike provideNewsNotifier.
     */
    public static NewsNotifierProvider create(Provider<Context> provider, Provider<AnalyticsManager> provider2, Provider<AppPreferences> provider3, Provider<NewsRepository> provider4, Provider<ContentRepository> provider5, Provider<FeedSyncManager> provider6, Provider<DedupStore> provider7, Provider<ReadHistoryRepository> provider8, Provider<NewsSaver> provider9) {
        return new NewsNotifierProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

}
