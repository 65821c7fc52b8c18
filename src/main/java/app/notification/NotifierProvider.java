/*
 * Supplies NewsSaver instances, the type NewsNotifier takes as its saver, through
 * javax.inject.Provider. Each get() resolves all five held providers and constructs a new
 * NewsSaver, with no caching here.
 */
package app.notification;

import app.feed.ContentRepository;
import app.feed.FeedRepository;
import app.feed.NewsRepository;

import javax.inject.Provider;

public final class NotifierProvider implements Provider<NewsSaver> {

    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<NewsRepository> newsRepositoryProvider;
    private final Provider<FeedRepository> feedRepositoryProvider;
    private final Provider<ContentRepository> contentRepositoryProvider;
    private final Provider<EventSubject> eventSubjectProvider;

    public NotifierProvider(Provider<AppPreferences> provider, Provider<NewsRepository> provider2, Provider<FeedRepository> provider3, Provider<ContentRepository> provider4, Provider<EventSubject> provider5) {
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
     * Arguments must match the NewsSaver constructor: preferences, then the news, feed and content
     * repositories, then the event subject.
     */
    public static NewsSaver provideNotifier(Provider<AppPreferences> provider, Provider<NewsRepository> provider2, Provider<FeedRepository> provider3, Provider<ContentRepository> provider4, Provider<EventSubject> provider5) {
        return new NewsSaver(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
    }

    /**
     * Wraps the providers without resolving them.
     */
    public static NotifierProvider create(Provider<AppPreferences> provider, Provider<NewsRepository> provider2, Provider<FeedRepository> provider3, Provider<ContentRepository> provider4, Provider<EventSubject> provider5) {
        return new NotifierProvider(provider, provider2, provider3, provider4, provider5);
    }

}
