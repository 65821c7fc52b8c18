package app.sync;

import ba.b_2;
import ba.j_2;

import java.util.List;

import app.db.DbManager;

import app.model.Metadata;

import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;

/**
 * Forwards tag metadata reads and writes to cardSyncDb.
 */
public class MetadataRepository {
    private final DbManager store;

    public MetadataRepository(DbManager dbManager) {
        this.store = dbManager;
    }

    public b_2 deleteTagsAsync(List<String> tagIds) {
        return b_2.l(() -> deleteTags(tagIds));
    }

    public j_2<List<Metadata>> saveTagsAsync(List<Metadata> tags) {
        return j_2.H(() -> saveTags(tags));
    }

    public j_2<List<Metadata>> loadTagsAsync(Language language, Country country, FeedType feedType, String category) {
        return j_2.H(() -> loadTags(language, country, feedType, category));
    }

    private void deleteTags(List<String> tagIds) {
        store.cardSyncDb.deleteTags(tagIds);
    }

    /**
     * Returns the list it was given, the same objects that were passed in, once the save call has
     * returned.
     */
    private List<Metadata> saveTags(List<Metadata> tags) throws Exception {
        store.cardSyncDb.saveTags(tags);
        return tags;
    }

    private List<Metadata> loadTags(Language language, Country country, FeedType feedType, String category) throws Exception {
        return store.cardSyncDb.loadTags(language, country, feedType, category);
    }

    /**
     * card is passed unchanged to cardSyncDb.updateTags, together with the language, country and
     * feed type that scope the update.
     */
    public b_2 updateTagsAsync(final List<Metadata> tags, final Language language, final Country country, final FeedType feedType, final String card) {
        return b_2.l(() -> updateTags(tags, language, country, feedType, card));
    }

    private void updateTags(List<Metadata> tags, Language language, Country country, FeedType feedType, String card) {
        store.cardSyncDb.updateTags(tags, language, country, feedType, card);
    }
}
