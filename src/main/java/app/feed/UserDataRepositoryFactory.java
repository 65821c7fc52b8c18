/*
 * Builds UserDataRepository instances from eight injected providers: user service client,
 * preferences, read-state manager, article repository, news repository, poll repository, tag
 * repository and event subject. The constructor only stores the providers. Each get resolves all
 * eight and passes them to a new UserDataRepository. Nothing is cached here, so two get calls give
 * two repositories. Each of these repositories keeps its own cached device-registration
 * Observable, unless the providers hand back shared dependencies.
 */
package app.feed;

import javax.inject.Provider;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.network.clients.UserServiceClient;

/**
 * Implements the raw Provider type, so get returning UserDataRepository is a covariant override of
 * Provider's get.
 */
public final class UserDataRepositoryFactory implements Provider {
    private final Provider<UserServiceClient> userServiceClientProvider;
    private final Provider<AppPreferences> preferencesProvider;
    /**
     * Supplies the ReadStateManager that UserDataRepository uses for bookmark rows.
     */
    private final Provider<ReadStateManager> readStateManagerProvider;
    private final Provider<ArticleRepository> articleRepositoryProvider;
    private final Provider<NewsRepository> newsRepositoryProvider;
    private final Provider<PollRepository> pollRepositoryProvider;
    private final Provider<TagRepository> tagRepositoryProvider;
    private final Provider<EventSubject> eventSubjectProvider;

    public UserDataRepositoryFactory(Provider<UserServiceClient> userServiceClientProvider, Provider<AppPreferences> preferencesProvider, Provider<ReadStateManager> readStateManagerProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<NewsRepository> newsRepositoryProvider, Provider<PollRepository> pollRepositoryProvider, Provider<TagRepository> tagRepositoryProvider, Provider<EventSubject> eventSubjectProvider) {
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
     * The providers are resolved once each, left to right, in this parameter order. The
     * UserDataRepository constructor takes the same order, with preferences before the read-state
     * manager. If any provider throws, the providers after it are not queried and no repository is
     * created.
     */
    public static UserDataRepository newInstance(Provider<UserServiceClient> userServiceClientProvider, Provider<AppPreferences> preferencesProvider, Provider<ReadStateManager> readStateManagerProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<NewsRepository> newsRepositoryProvider, Provider<PollRepository> pollRepositoryProvider, Provider<TagRepository> tagRepositoryProvider, Provider<EventSubject> eventSubjectProvider) {
        return new UserDataRepository(userServiceClientProvider.get(), preferencesProvider.get(), readStateManagerProvider.get(), articleRepositoryProvider.get(), newsRepositoryProvider.get(), pollRepositoryProvider.get(), tagRepositoryProvider.get(), eventSubjectProvider.get());
    }

    /**
     * Only wraps the providers; none of them is queried until get or newInstance runs.
     */
    public static UserDataRepositoryFactory create(Provider<UserServiceClient> userServiceClientProvider, Provider<AppPreferences> preferencesProvider, Provider<ReadStateManager> readStateManagerProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<NewsRepository> newsRepositoryProvider, Provider<PollRepository> pollRepositoryProvider, Provider<TagRepository> tagRepositoryProvider, Provider<EventSubject> eventSubjectProvider) {
        return new UserDataRepositoryFactory(userServiceClientProvider, preferencesProvider, readStateManagerProvider, articleRepositoryProvider, newsRepositoryProvider, pollRepositoryProvider, tagRepositoryProvider, eventSubjectProvider);
    }
}
