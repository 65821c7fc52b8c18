/*
 * Wraps DbManager.cardSyncDb metadata operations in RxJava types that run the store call only on
 * subscription. Loading and replacing are scoped by language, country, feed type and a trailing
 * string argument, and deletion takes a list of feed ids.
 */
package app.sync;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import app.db.DbManager;

import app.model.Metadata;

import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;

public class MetadataRepository {
    private final DbManager store;

    public MetadataRepository(DbManager dbManager) {
        this.store = dbManager;
    }

    /**
     * Passes the ids to deleteMetadataWithFeedIds, so they are matched as feed ids.
     */
    public Completable deleteTagsAsync(List<String> tagIds) {
        return Completable.fromAction(() -> deleteTags(tagIds));
    }

    public Observable<List<Metadata>> saveTagsAsync(List<Metadata> tags) {
        return Observable.fromCallable(() -> saveTags(tags));
    }

    public Observable<List<Metadata>> loadTagsAsync(Language language, Country country, FeedType feedType, String category) {
        return Observable.fromCallable(() -> loadTags(language, country, feedType, category));
    }

    private void deleteTags(List<String> tagIds) {
        store.cardSyncDb.deleteMetadataWithFeedIds(tagIds);
    }

    /**
     * Returns the same list object it was given once fillFullMetadata has run on it, and the
     * Observable emits that list.
     */
    private List<Metadata> saveTags(List<Metadata> tags) throws Exception {
        store.cardSyncDb.fillFullMetadata(tags);
        return tags;
    }

    private List<Metadata> loadTags(Language language, Country country, FeedType feedType, String category) throws Exception {
        return store.cardSyncDb.getMetadataFull(language, country, feedType, category);
    }

    /**
     * All five arguments go straight to replaceMetadata on subscription. No work happens at call
     * time.
     */
    public Completable updateTagsAsync(final List<Metadata> tags, final Language language, final Country country, final FeedType feedType, final String card) {
        return Completable.fromAction(() -> updateTags(tags, language, country, feedType, card));
    }

    private void updateTags(List<Metadata> tags, Language language, Country country, FeedType feedType, String card) {
        store.cardSyncDb.replaceMetadata(tags, language, country, feedType, card);
    }
}
