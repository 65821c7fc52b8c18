package app.notification;

import android.content.Context;

import cb.a_2;

import app.analytics.AnalyticsManager;

import app.feed.ContentRepository;
import app.feed.FeedSyncManager;
import app.feed.NewsRepository;
import app.feed.ReadHistoryRepository;

import app.sync.DedupStore;

/**
 * Supplies a NewsNotifier from the nine dependencies it holds. Nothing is cached: each get call
 * builds a new NewsNotifier and resolves every dependency again at that moment.
 */
public final class NewsNotifierProvider implements a_2<NewsNotifier> {
    private final a_2<Context> contextProvider;
    private final a_2<AnalyticsManager> preferencesProvider;
    private final a_2<AppPreferences> sessionProvider;
    private final a_2<NewsRepository> pollStoreProvider;
    private final a_2<ContentRepository> cardStoreProvider;
    private final a_2<FeedSyncManager> readStatusStoreProvider;
    private final a_2<DedupStore> dedupStoreProvider;
    private final a_2<ReadHistoryRepository> notificationStoreProvider;
    private final a_2<NewsSaver> newsSaverProvider;

    /**
     * Only stores its arguments. No dependency is read here, so a dependency that cannot be
     * produced only shows up when get runs.
     */
    public NewsNotifierProvider(a_2<Context> contextProvider, a_2<AnalyticsManager> preferencesProvider, a_2<AppPreferences> sessionProvider, a_2<NewsRepository> pollStoreProvider, a_2<ContentRepository> cardStoreProvider, a_2<FeedSyncManager> readStatusStoreProvider, a_2<DedupStore> dedupStoreProvider, a_2<ReadHistoryRepository> notificationStoreProvider, a_2<NewsSaver> newsSaverProvider) {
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

    @Override
    public NewsNotifier get() {
        return provideNewsNotifier(this.contextProvider, this.preferencesProvider, this.sessionProvider, this.pollStoreProvider, this.cardStoreProvider, this.readStatusStoreProvider, this.dedupStoreProvider, this.notificationStoreProvider, this.newsSaverProvider);
    }

    /**
     * Argument order follows the NewsNotifier constructor: context, analytics, preferences, news,
     * content, sync, dedup, history, saver. Each slot has its own type argument, so swapping two
     * of them fails to compile.
     */
    public static NewsNotifier provideNewsNotifier(a_2<Context> provider, a_2<AnalyticsManager> provider2, a_2<AppPreferences> provider3, a_2<NewsRepository> provider4, a_2<ContentRepository> provider5, a_2<FeedSyncManager> provider6, a_2<DedupStore> provider7, a_2<ReadHistoryRepository> provider8, a_2<NewsSaver> provider9) {
        return new NewsNotifier(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get());
    }

    /**
     * Static factory with the same argument order as the constructor. Calling it resolves none of
     * the dependencies.
     */
    public static NewsNotifierProvider create(a_2<Context> provider, a_2<AnalyticsManager> provider2, a_2<AppPreferences> provider3, a_2<NewsRepository> provider4, a_2<ContentRepository> provider5, a_2<FeedSyncManager> provider6, a_2<DedupStore> provider7, a_2<ReadHistoryRepository> provider8, a_2<NewsSaver> provider9) {
        return new NewsNotifierProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

}
