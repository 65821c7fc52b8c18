package app.notification;

import app.feed.ContentRepository;
import app.feed.FeedRepository;
import app.feed.NewsRepository;

import cb.a_2;

/**
 * Supplies a NewsSaver built from the five dependencies it holds. Nothing is cached, so each get
 * call yields a fresh NewsSaver.
 */
public final class NotifierProvider implements a_2<NewsSaver> {

    private final a_2<AppPreferences> appPreferencesProvider;
    private final a_2<NewsRepository> newsRepositoryProvider;
    private final a_2<FeedRepository> feedRepositoryProvider;
    private final a_2<ContentRepository> contentRepositoryProvider;
    private final a_2<EventSubject> eventSubjectProvider;

    /**
     * Only stores the five arguments; none of them is read until get runs.
     */
    public NotifierProvider(a_2<AppPreferences> provider, a_2<NewsRepository> provider2, a_2<FeedRepository> provider3, a_2<ContentRepository> provider4, a_2<EventSubject> provider5) {
        this.appPreferencesProvider = provider;
        this.newsRepositoryProvider = provider2;
        this.feedRepositoryProvider = provider3;
        this.contentRepositoryProvider = provider4;
        this.eventSubjectProvider = provider5;
    }

    @Override
    public NewsSaver get() {
        return provideNotifier(this.appPreferencesProvider, this.newsRepositoryProvider, this.feedRepositoryProvider, this.contentRepositoryProvider, this.eventSubjectProvider);
    }

    /**
     * Dependencies are pulled at call time, in the order the NewsSaver constructor takes them.
     * This can be called without a NotifierProvider instance.
     */
    public static NewsSaver provideNotifier(a_2<AppPreferences> provider, a_2<NewsRepository> provider2, a_2<FeedRepository> provider3, a_2<ContentRepository> provider4, a_2<EventSubject> provider5) {
        return new NewsSaver(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
    }

    public static NotifierProvider create(a_2<AppPreferences> provider, a_2<NewsRepository> provider2, a_2<FeedRepository> provider3, a_2<ContentRepository> provider4, a_2<EventSubject> provider5) {
        return new NotifierProvider(provider, provider2, provider3, provider4, provider5);
    }

}
