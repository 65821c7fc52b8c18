/*
 * Wraps DbManager.relevancyDb access to relevancy tags, their options and per-card tag links. Most
 * methods defer one store call inside an RxJava type, while the get-or-create lookups run right
 * away on the caller's thread. saveRelevancyTags converts DTOs into tag entities when it is
 * called, then returns a Completable that stores the tags. That Completable then reads the tags
 * back by name and stores their options built from the matching DTOs.
 */
package app.sync;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.braletor.app.network.models.relevancy.Option;
import com.braletor.app.network.models.relevancy.RelevancyTagDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.db.DbManager;

import app.model.RelevancyTag;
import app.model.RelevancyTagOption;
import app.model.TagLink;

import app.model2.Language;
import app.model2.SignalColor;

import app.util.Utilities;

public class RelevancyRepository {
    private final DbManager store;

    public RelevancyRepository(DbManager dbManager) {
        this.store = dbManager;
    }

    /**
     * Stores tag links through storeNewsRelevancy, unlike storeTagsAsync, which stores tags.
     */
    public Completable saveTagsAsync(List<TagLink> relevancyTags) {
        return Completable.fromAction(() -> saveTags(relevancyTags));
    }

    public Completable storeTagsAsync(List<RelevancyTag> relevancyTags) {
        return Completable.fromAction(() -> persistTags(relevancyTags));
    }

    /**
     * Sets the given signal color on the tag with this id via updateTagRelevancy.
     */
    public Completable setTagFlagAsync(final Long tagId, SignalColor color) {
        return Completable.fromAction(() -> setTagFlag(tagId, color));
    }

    /**
     * Same store call as deleteTags: deleteRemovedNewsRelevancy with the given links.
     */
    public Completable deleteOptionsAsync(List<TagLink> tagLinks) {
        return Completable.fromAction(() -> deleteOptions(tagLinks));
    }

    /**
     * Passes names and language to removeRelevancyTags on subscription.
     */
    public Completable updateTagsAsync(final List<String> tagNames, final Language language) {
        return Completable.fromAction(() -> updateTagsWith(tagNames, language));
    }

    /**
     * Gets or creates the option for a tag id and option type, so repeated saves reuse one row per
     * pair.
     */
    private RelevancyTagOption findOption(final Long optionId, final String type) {
        return store.relevancyDb.getOrCreateRelevancyTagOption(optionId, type);
    }

    public RelevancyTag createOrFindTag(String tag, String tenant) {
        return store.relevancyDb.getOrCreateRelevancyTag(tag, tenant);
    }

    /**
     * Returns a TagLink from a get-or-create lookup by tag name and meta id.
     */
    public TagLink findTag(String tagName, Long metaId) {
        return store.relevancyDb.getOrCreateNewsRelevancy(tagName, metaId);
    }

    /**
     * Synchronous read of the tag links stored for one card id.
     */
    public List<TagLink> loadOptionsOf(String cardId) {
        return store.relevancyDb.getNewsRelevancyByHashId(cardId);
    }

    public Observable<List<RelevancyTag>> loadTagsForIdsAsync(List<Long> metadataId) {
        return Observable.fromCallable(() -> loadTagsFor(metadataId));
    }

    public Observable<List<RelevancyTag>> loadTagsByNameAsync(String tag) {
        return Observable.fromCallable(() -> loadTagsByName(tag));
    }

    public Observable<List<TagLink>> loadTagsByIdsAsync(List<String> tagNames) {
        return Observable.fromCallable(() -> loadTagsByIds(tagNames));
    }

    public Observable<List<RelevancyTag>> queryTagsAsync(Language language) {
        return Observable.fromCallable(() -> queryTags(language));
    }

    private List<RelevancyTag> queryTags(Language language) throws Exception {
        return store.relevancyDb.getRelevancyTagsToSync(language);
    }

    private void deleteTags(List<TagLink> tagLinks) {
        store.relevancyDb.deleteRemovedNewsRelevancy(tagLinks);
    }

    private void saveTags(List<TagLink> relevancyTags) {
        store.relevancyDb.storeNewsRelevancy(relevancyTags);
    }

    private void persistTags(List<RelevancyTag> relevancyTags) {
        store.relevancyDb.storeRelevancyTags(relevancyTags);
    }

    private void setTagFlag(Long tagId, SignalColor color) {
        store.relevancyDb.updateTagRelevancy(tagId, color);
    }

    private void deleteOptions(List<TagLink> tagLinks) {
        store.relevancyDb.deleteRemovedNewsRelevancy(tagLinks);
    }

    private void updateTagsWith(List<String> tagNames, Language language) {
        store.relevancyDb.removeRelevancyTags(tagNames, language);
    }

    private List<TagLink> loadTagsByIds(List<String> tagNames) throws Exception {
        return store.relevancyDb.getNewsRelevancyByHashIds(tagNames);
    }

    private List<RelevancyTag> loadTagsByName(String tag) throws Exception {
        return store.relevancyDb.getNewsRelevancyTagsByRank(tag);
    }

    private List<RelevancyTag> loadTagsFor(List<Long> metadataId) throws Exception {
        return store.relevancyDb.getRelevancyTagsByIds(metadataId);
    }

    /**
     * Conversion runs immediately, on the caller's thread, including the get-or-create store
     * lookups. Only the two writes wait for subscription.
     */
    public Completable saveRelevancyTags(final List<RelevancyTagDto> tagDtos) {
        final List<RelevancyTag> relevancyTags = new ArrayList<>();
        final List<String> tagNames = new ArrayList<>();
        final HashMap<String, RelevancyTagDto> tagDtoMap = new HashMap<>();

        // convert dtos to entities
        for (RelevancyTagDto tagDto : tagDtos) {
            RelevancyTag relevancyTag = createOrFindTag(tagDto.getTag(), tagDto.getTenant());

            relevancyTag.setLabel(tagDto.getLabel());
            relevancyTag.setTenant(tagDto.getTenant());
            relevancyTag.setName(tagDto.getTag());
            relevancyTag.setVersion(tagDto.getVersion());
            relevancyTag.setQuestion(tagDto.getQuestion());
            relevancyTag.setUpdateRequired(false);

            // Example: a local preference X with sync time 100 and a DTO preference Y with sync
            // time 200 becomes Y with 200. A DTO sync time of 100 leaves X as it is.
            if (!relevancyTag.getRelevancy().equals(tagDto.getPreference())
                    && relevancyTag.getSyncTime() < tagDto.getSyncTime()) {
                // Update if they are different and remote one is newer.
                relevancyTag.setRelevancy(tagDto.getPreference());
                relevancyTag.setSyncTime(tagDto.getSyncTime());
            }

            relevancyTags.add(relevancyTag);
            tagNames.add(tagDto.getTag());
            // Map keyed by tag name: with duplicate DTOs the last one supplies options, while
            // relevancyTags and tagNames hold every entry.
            tagDtoMap.put(tagDto.getTag(), tagDto);
        }

        // Store the tags first, then their options from the dtos.
        return Completable.fromAction(() -> persistTags(relevancyTags))
            .andThen(Completable.fromAction(() -> applyRelevancyOptions(tagNames, tagDtoMap)));
    }

    /**
     * Reads the stored tags back by name and uses each one's id as the option key. Tags with no
     * matching DTO get no options.
     */
    private void applyRelevancyOptions(final List<String> tagNames,
                                              final HashMap<String, RelevancyTagDto> tagDtoMap) {
        final List<RelevancyTag> relevancyTags = store.relevancyDb.getRelevancyTagsForTagIds(tagNames);

        List<RelevancyTagOption> relevancyTagOptions = new ArrayList<>();

        for (RelevancyTag relevancyTag : relevancyTags) {
            RelevancyTagDto tagDto = tagDtoMap.get(relevancyTag.getTag());

            if (tagDto != null) {
                for (Option option : tagDto.getOptions()) {
                    RelevancyTagOption relevancyTagOption = findOption(relevancyTag.getId(), option.getType());

                    relevancyTagOption.setValue(option.getLabel());
                    relevancyTagOption.setLabel(option.getMessage());
                    // A null disabled flag becomes false before it is passed to setEnabled.
                    relevancyTagOption.setEnabled(Utilities.firstNonNull(option.getDisabled(), false));

                    relevancyTagOptions.add(relevancyTagOption);
                }
            }
        }

        // All options collected across every tag are written in one store call.
        store.relevancyDb.storeRelevancyTagOptions(relevancyTagOptions);
    }
}
