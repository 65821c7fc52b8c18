/*
 * Manages relevancy tags attached to articles through three sources: an in-memory cache keyed by
 * article hash id, a local store reached through RelevancyRepository, and the remote
 * TagDataSource. loadTags fetches links only for ids not yet cached, groups them by hash id with
 * rank as priority, fills the cache and emits a TagRequest; getTagByName then reads that cache.
 * fetchUserTags pulls tag changes starting from a stored per-language offset, saves them and
 * advances the offset. saveTagsForFeed rebuilds an article's links from its comma-separated tag
 * list and updates the cache at once.
 */
package app.feed;

import io.reactivex.schedulers.Schedulers;
import com.braletor.app.network.models.relevancy.RelevancyTagDto;
import com.braletor.app.network.models.relevancy.TagResponse;
import com.braletor.app.network.models.relevancy.TagSearchRequest;
import com.braletor.app.network.models.relevancy.TagSearchResponse;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import app.collections.CollectionUtils;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import app.sync.RelevancyRepository;

import app.network.clients.TagDataSource;

import app.model.RelevancyTag;
import app.model.TagLink;

import app.model2.Language;
import app.model2.SignalColor;

import app.util.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.model.Article;

public class TagRepository {
    private final TagDataSource tagDataSource;
    private final RelevancyRepository tagApi;
    final EventSubject eventBus;

    final AppPreferences prefs;
    /**
     * A concurrent map, so getTagByName can read while fills happen on other threads. Each hash
     * id's list is replaced as a whole by put or putAll and is never appended to here.
     */
    private Map<String, List<RelevancyTag>> tagCache = new ConcurrentHashMap<>();


    public TagRepository(RelevancyRepository tagApi, TagDataSource tagDataSource, AppPreferences prefs, EventSubject eventBus) {
        this.tagApi = tagApi;
        this.tagDataSource = tagDataSource;
        this.prefs = prefs;
        this.eventBus = eventBus;
    }

    public Observable<TagSearchResponse> searchTags(List<String> tagNames) {
        Language language = prefs.getTenant();
        TagSearchRequest tagSearchRequest = new TagSearchRequest(tagNames);
        return tagDataSource.searchTags(language, tagSearchRequest);
    }

    /**
     * Returns the first tag after sorting with TagComparator, or null when the hash id is not
     * cached. The sort happens in place, so the cached list's order changes as a side effect. A
     * cached empty list would make get(0) throw IndexOutOfBoundsException.
     */
    public RelevancyTag getTagByName(String name) {
        List<RelevancyTag> tags = tagCache.get(name);
        RelevancyTag tag = null;
        if (tags != null) {
            Collections.sort(tags, new RelevancyTag.TagComparator());
            tag = tags.get(0);
        }
        return tag;
    }

    /**
     * Filtering runs inside fromCallable at subscription, so the cache is read when the
     * Completable is subscribed, not when loadTags is called.
     */
    public Completable loadTags(List<String> tagNames) {
        return Single.fromCallable(() -> filterUncachedTags(tagNames))
                .flatMapCompletable(TagRepository.this::fetchTagsIfNeeded);
    }

    private List filterUncachedTags(List<String> idsToCheck) throws Exception {
        List<String> idsToFetch = new ArrayList<>();
        for (String id : idsToCheck) {
            if (!tagCache.containsKey(id)) {
                idsToFetch.add(id);
            }
        }
        return idsToFetch;
    }

    /**
     * When every id is already cached, returns a completed Completable without querying the store.
     */
    private CompletableSource fetchTagsIfNeeded(List<String> tagIds) throws Exception {
        if (tagIds.isEmpty()) {
            return Completable.complete();
        }
        return fetchTagLinks(tagIds)
                .flatMapCompletable(TagRepository.this::cacheTagResponses);
    }

    /**
     * Groups links by hash id and copies each link's rank onto its tag as priority. Example: (h1,
     * rank 0, A), (h1, rank 1, B) and (h2, rank 0, C) give h1 -> [A, B] and h2 -> [C]. Ids with no
     * returned links get no entry, so a later loadTags asks for them again. The event is emitted
     * only when at least one link arrived.
     */
    private CompletableSource cacheTagResponses(List<TagLink> tagLinks) throws Exception {
        if (!CollectionUtils.isEmpty(tagLinks)) {
            Map<String, List<RelevancyTag>> map = new HashMap<>();
            for (TagLink tagLink : tagLinks) {
                List<RelevancyTag> tags = map.get(tagLink.getHashId());
                if (tags == null) {
                    tags = new ArrayList<>();
                }
                RelevancyTag tag = tagLink.getTag();
                tag.setPriority(tagLink.getRank());
                tags.add(tag);
                map.put(tagLink.getHashId(), tags);
            }
            tagCache.putAll(map);
            eventBus.emit(new TagRequest());
        }
        return Completable.complete();
    }

    /**
     * Event posted after the cache changes. The no-argument form used in this class leaves both
     * fields null.
     */
    public static class TagRequest {
        SignalColor feed;
        Long position;

        public TagRequest(SignalColor feed, Long position) {
            this.feed = feed;
            this.position = position;
        }

        public TagRequest() {

        }
    }

    /**
     * The offset is read from preferences when fetchUserTags is called, before any subscription.
     * The request is subscribed on the io scheduler.
     */
    public Completable fetchUserTags() {
        Language language = prefs.getTenant();
        String offset = prefs.getTagOffset(language);

        return tagDataSource.fetchTags(language, offset, null)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(tagResponse -> TagRepository.this.handleTagResponse(language, tagResponse));
    }

    /**
     * Removals go out as a separate subscription whose errors are swallowed and whose completion
     * is not awaited. The offset is advanced to the response's max edit id before the save starts,
     * whatever the save's outcome. The data-synced event fires only after the save completes, and
     * only if the response sets reloadRequired.
     */
    private CompletableSource handleTagResponse(Language language, TagResponse tagResponse) throws Exception {
        if (tagResponse.getRemoveList() != null && !tagResponse.getRemoveList().isEmpty()) {
            tagApi.updateTagsAsync(tagResponse.getRemoveList(), language).onErrorComplete().subscribe();

        }
        Completable relevancyTagsCompletable = Completable.complete();
        if (tagResponse.getRelevancyTagDto() != null) {
            prefs.setTagOffset(tagResponse.getMaxEditId(), language);
            relevancyTagsCompletable = saveRelevancyTags(tagResponse.getRelevancyTagDto())
                    .doOnComplete(() -> {
                        if (tagResponse.getReloadRequired()) {
                            eventBus.emit(new UserDataRepository.DataSyncedEvent());
                        }
                    });

        }
        return relevancyTagsCompletable;

    }

    /**
     * The store lookups here are synchronous and run on the caller's thread. Each title is used
     * exactly as split, without trimming, and its position becomes both its link rank and its tag
     * priority; for example, "a,b" gives a rank 0 and b rank 1. Links found again are removed from
     * the delete list, which relies on TagLink equality. The returned Completable then saves the
     * current links and deletes the leftovers concurrently. The cache and event are updated before
     * either write runs.
     */
    public Completable saveTagsForFeed(Article article) {

        String titles[] = article.getRelevancyTags().split(",");
        List<TagLink> relevancyTagsToSave = new ArrayList<>();

        List<TagLink> relevancyTagsToDelete = getTagLinks(article.getTitle());

        List<RelevancyTag> epgTags = new ArrayList();
        int index = 0;
        for (String title : titles) {
            RelevancyTag tag = findTag(title, Language.fromCode(article.getTenant()).getEnglishName());
            TagLink relevancyTag = findTagLink(article.getTitle(), tag.getId());
            relevancyTagsToDelete.remove(relevancyTag);
            relevancyTag.setTag(tag);
            relevancyTag.setHashId(article.getTitle());
            relevancyTag.setRank(index);
            tag.setPriority(index++);
            relevancyTagsToSave.add(relevancyTag);
            epgTags.add(tag);

        }
        tagCache.put(article.getTitle(), epgTags);

        eventBus.emit(new TagRequest());

        return Completable.mergeArray(saveTagLinks(relevancyTagsToSave), updateTagLinks(relevancyTagsToDelete));
    }

    /**
     * Loads stored tags with the same ids, keeps those selected by diffTagLists and stores them.
     * The chain is subscribed and not returned to the caller.
     */
    public void syncTags(List<RelevancyTag> epgTags) {
        List<Long> ids = new ArrayList<>();
        for (RelevancyTag tag : epgTags) {
            ids.add(tag.getId());
        }

        tagApi.loadTagsForIdsAsync(ids)
                .map(tags -> diffTagLists(epgTags, tags))
                .flatMapCompletable(tagApi::storeTagsAsync)
                .subscribe();
    }

    /**
     * Selects incoming tags that are absent from the loaded list, or whose loaded copy has
     * syncRequired true and the same name. Every incoming tag, selected or not, gets syncRequired
     * set to FALSE. Example: a loaded tag 1 named x with syncRequired true selects an incoming tag
     * 1 named x, but skips one named y.
     */
    private static List diffTagLists(List newTags, List<RelevancyTag> loadedTags) throws Exception {
        Map<Long, RelevancyTag> oldTagLinkMap = new HashMap<>();
        for (RelevancyTag tag : loadedTags) {
            oldTagLinkMap.put(tag.getId(), tag);
        }

        List<RelevancyTag> toDelete = new ArrayList<>();
        for (RelevancyTag tag : (List<RelevancyTag>) newTags) {
            RelevancyTag oldTag = oldTagLinkMap.get(tag.getId());
            if (oldTag == null) {
                toDelete.add(tag);
            } else {
                if (!Utilities.firstNonNull(oldTag.getSyncRequired(), Boolean.FALSE)
                        || !oldTag.getName().equals(tag.getName())) {
                    continue;
                }
                toDelete.add(tag);
            }
            tag.setSyncRequired(Boolean.FALSE);
        }
        return toDelete;
    }

    public Completable saveTagLinks(List<TagLink> tags) {
        return tagApi.saveTagsAsync(tags);
    }

    public Completable fetchTagsWithRelevancy(Long tagId, SignalColor signalColor) {
        return tagApi.setTagFlagAsync(tagId, signalColor);
    }

    public Completable updateTagLinks(List<TagLink> tags) {
        return tagApi.deleteOptionsAsync(tags);
    }

    /**
     * This lookup and the ones below with plain return types block the calling thread. The methods
     * returning Observable or Completable defer their work to subscription.
     */
    public TagLink findTagLink(String title, Long amzn) {
        return tagApi.findTag(title, amzn);
    }

    public RelevancyTag findTag(String title, String lang) {
        return tagApi.createOrFindTag(title, lang);
    }

    public List<TagLink> getTagLinks(String title) {
        return tagApi.loadOptionsOf(title);
    }

    public Observable<List<TagLink>> fetchTagLinks(List<String> tagIds) {
        return tagApi.loadTagsByIdsAsync(tagIds);
    }

    public Observable<List<RelevancyTag>> fetchTagsByLanguage(String lang) {
        return tagApi.loadTagsByNameAsync(lang);
    }

    public Observable<List<RelevancyTag>> fetchTagsFor(Language tenant) {
        return tagApi.queryTagsAsync(tenant);
    }

    public Completable saveRelevancyTags(List<RelevancyTagDto> options) {
        return tagApi.saveRelevancyTags(options);
    }
}
