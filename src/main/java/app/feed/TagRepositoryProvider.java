package app.feed;

import cb.a_2;

import app.sync.RelevancyRepository;

import app.network.clients.TagDataSource;

import app.notification.AppPreferences;
import app.notification.EventSubject;

/**
 * Builds a new TagRepository on every get() call. The four dependencies are fetched at that
 * moment.
 */
public final class TagRepositoryProvider implements a_2 {
    private final a_2<TagDataSource> tagDataSourceProvider;
    private final a_2<RelevancyRepository> tagApiProvider;
    private final a_2<AppPreferences> prefsProvider;
    private final a_2<EventSubject> eventBusProvider;

    /**
     * The parameter order puts tagApi first, matching the TagRepository constructor, not the field
     * order. Swapping the two leading arguments would not compile, because their types differ.
     */
    public TagRepositoryProvider(
            a_2<RelevancyRepository> tagApiProvider, a_2<TagDataSource> tagDataSourceProvider, a_2<AppPreferences> prefsProvider, a_2<EventSubject> eventBusProvider) {
        this.tagDataSourceProvider = tagDataSourceProvider;
        this.tagApiProvider = tagApiProvider;
        this.prefsProvider = prefsProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static TagRepository createTagRepository(a_2<RelevancyRepository> tagApiProvider, a_2<TagDataSource> tagDataSourceProvider, a_2<AppPreferences> prefsProvider, a_2<EventSubject> eventBusProvider) {
        return new TagRepository(tagApiProvider.get(), tagDataSourceProvider.get(), prefsProvider.get(), eventBusProvider.get());
    }

    public static TagRepositoryProvider createProvider(a_2<RelevancyRepository> tagApiProvider, a_2<TagDataSource> tagDataSourceProvider, a_2<AppPreferences> prefsProvider, a_2<EventSubject> eventBusProvider) {
        return new TagRepositoryProvider(
                tagApiProvider, tagDataSourceProvider, prefsProvider, eventBusProvider);
    }

    @Override
    public TagRepository get() {
        return createTagRepository(tagApiProvider, tagDataSourceProvider, prefsProvider, eventBusProvider);
    }
}
