/*
 * Injection provider that builds a new TagRepository on each get() call. It uses one
 * RelevancyRepository, TagDataSource, AppPreferences and EventSubject pulled from the wrapped
 * providers. createTagRepository is the static form, and createProvider only wraps the providers.
 * The constructor lists the RelevancyRepository provider first while the fields list TagDataSource
 * first. The order that matters is the TagRepository constructor's, which createTagRepository
 * follows.
 */
package app.feed;

import javax.inject.Provider;

import app.sync.RelevancyRepository;

import app.network.clients.TagDataSource;

import app.notification.AppPreferences;
import app.notification.EventSubject;

public final class TagRepositoryProvider implements Provider {
    private final Provider<TagDataSource> tagDataSourceProvider;
    private final Provider<RelevancyRepository> tagApiProvider;
    private final Provider<AppPreferences> prefsProvider;
    private final Provider<EventSubject> eventBusProvider;

    public TagRepositoryProvider(
            Provider<RelevancyRepository> tagApiProvider, Provider<TagDataSource> tagDataSourceProvider, Provider<AppPreferences> prefsProvider, Provider<EventSubject> eventBusProvider) {
        this.tagDataSourceProvider = tagDataSourceProvider;
        this.tagApiProvider = tagApiProvider;
        this.prefsProvider = prefsProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static TagRepository createTagRepository(Provider<RelevancyRepository> tagApiProvider, Provider<TagDataSource> tagDataSourceProvider, Provider<AppPreferences> prefsProvider, Provider<EventSubject> eventBusProvider) {
        return new TagRepository(tagApiProvider.get(), tagDataSourceProvider.get(), prefsProvider.get(), eventBusProvider.get());
    }

    public static TagRepositoryProvider createProvider(Provider<RelevancyRepository> tagApiProvider, Provider<TagDataSource> tagDataSourceProvider, Provider<AppPreferences> prefsProvider, Provider<EventSubject> eventBusProvider) {
        return new TagRepositoryProvider(
                tagApiProvider, tagDataSourceProvider, prefsProvider, eventBusProvider);
    }

    /**
     * Each call yields a separate repository with its own empty tag cache, so cached tags are
     * shared only among callers holding the same instance.
     */
    @Override
    public TagRepository get() {
        return createTagRepository(tagApiProvider, tagDataSourceProvider, prefsProvider, eventBusProvider);
    }
}
