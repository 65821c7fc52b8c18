package app.feed;

import cb.a_2;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.network.clients.UserServiceClient;

/**
 * Each get builds a new UserDataRepository, so the cached device registration inside one instance
 * is not shared with another.
 */
public final class UserDataRepositoryFactory implements a_2 {
    private final a_2<UserServiceClient> userServiceClientProvider;
    private final a_2<AppPreferences> preferencesProvider;
    private final a_2<ReadStateManager> readStateManagerProvider;
    private final a_2<ArticleRepository> articleRepositoryProvider;
    private final a_2<NewsRepository> newsRepositoryProvider;
    private final a_2<PollRepository> pollRepositoryProvider;
    private final a_2<TagRepository> tagRepositoryProvider;
    private final a_2<EventSubject> eventSubjectProvider;

    public UserDataRepositoryFactory(a_2<UserServiceClient> userServiceClientProvider, a_2<AppPreferences> preferencesProvider, a_2<ReadStateManager> readStateManagerProvider, a_2<ArticleRepository> articleRepositoryProvider, a_2<NewsRepository> newsRepositoryProvider, a_2<PollRepository> pollRepositoryProvider, a_2<TagRepository> tagRepositoryProvider, a_2<EventSubject> eventSubjectProvider) {
        this.userServiceClientProvider = userServiceClientProvider;
        this.preferencesProvider = preferencesProvider;
        this.readStateManagerProvider = readStateManagerProvider;
        this.articleRepositoryProvider = articleRepositoryProvider;
        this.newsRepositoryProvider = newsRepositoryProvider;
        this.pollRepositoryProvider = pollRepositoryProvider;
        this.tagRepositoryProvider = tagRepositoryProvider;
        this.eventSubjectProvider = eventSubjectProvider;
    }

    @Override
    public UserDataRepository get() {
        return newInstance(userServiceClientProvider, preferencesProvider, readStateManagerProvider, articleRepositoryProvider, newsRepositoryProvider, pollRepositoryProvider, tagRepositoryProvider, eventSubjectProvider);
    }

    /**
     * The arguments follow the UserDataRepository constructor order. ReadStateManager fills the
     * bookmark slot and ArticleRepository the like slot, so swapping them would silently cross the
     * two stores.
     */
    public static UserDataRepository newInstance(a_2<UserServiceClient> userServiceClientProvider, a_2<AppPreferences> preferencesProvider, a_2<ReadStateManager> readStateManagerProvider, a_2<ArticleRepository> articleRepositoryProvider, a_2<NewsRepository> newsRepositoryProvider, a_2<PollRepository> pollRepositoryProvider, a_2<TagRepository> tagRepositoryProvider, a_2<EventSubject> eventSubjectProvider) {
        return new UserDataRepository(userServiceClientProvider.get(), preferencesProvider.get(), readStateManagerProvider.get(), articleRepositoryProvider.get(), newsRepositoryProvider.get(), pollRepositoryProvider.get(), tagRepositoryProvider.get(), eventSubjectProvider.get());
    }

    /**
     * Only stores the providers; each is resolved on every later get.
     */
    public static UserDataRepositoryFactory create(a_2<UserServiceClient> userServiceClientProvider, a_2<AppPreferences> preferencesProvider, a_2<ReadStateManager> readStateManagerProvider, a_2<ArticleRepository> articleRepositoryProvider, a_2<NewsRepository> newsRepositoryProvider, a_2<PollRepository> pollRepositoryProvider, a_2<TagRepository> tagRepositoryProvider, a_2<EventSubject> eventSubjectProvider) {
        return new UserDataRepositoryFactory(userServiceClientProvider, preferencesProvider, readStateManagerProvider, articleRepositoryProvider, newsRepositoryProvider, pollRepositoryProvider, tagRepositoryProvider, eventSubjectProvider);
    }
}
