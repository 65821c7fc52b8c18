/*
 * Reads and writes articles and read history through the DbManager's syncManager and newsCache
 * stores, wrapping each call in an RxJava Observable or Completable that runs only when
 * subscribed. Several loaders then start follow-up work on the poll and tag repositories for what
 * they loaded: polls for non-empty question ids, and tags for ids or titles. mergeIncoming and
 * filterOutdatedIds both load the stored articles for a list of titles through loadItemsWithFiles,
 * then compare version numbers, with null counted as 0. Saving many articles writes them first,
 * then rebuilds their tag links from a comma-separated tag string.
 */
package app.sync;

import android.text.TextUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import app.feed.PollRepository;
import app.feed.TagRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.db.DbManager;

import app.model.Article;
import app.model.ReadHistory;
import app.model.RelevancyTag;
import app.model.Subscription;
import app.model.TagLink;

import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;

import app.util.Utilities;

/**
 * Repository class to handle all cards related operations between data source and the client
 */
public class ItemRepository {
    /**
     * Store behind every read and write here: syncManager holds articles and newsCache holds
     * ReadHistory records.
     */
    private final DbManager localStore;

    /**
     * Poll repository, used to prefetch or fetch polls by question id and to save article
     * subscriptions.
     */
    private final PollRepository downloadService;

    /**
     * Tag repository, used to load tags and to find, rank, save and update per-article tag links.
     */
    private final TagRepository itemService;

    public ItemRepository(DbManager dbManager, PollRepository pollRepository, TagRepository linkRepository) {
        this.localStore = dbManager;
        this.downloadService = pollRepository;
        this.itemService = linkRepository;
    }

    /**
     * On each emitted list, removeItems fetches polls for the found articles that have a question
     * id, and loads tags for every requested id, including ids that found no article.
     */
    public Observable<List<Article>> loadItemsForIds(List<String> cardIds) {
        return Observable.fromCallable(() -> queryItemIds(cardIds))
            .doOnNext(items -> removeItems(cardIds, items));
    }

    /**
     * deleteItemsAndFiles uses the titles of the returned articles for the tag load, because a
     * page query has no id list of its own.
     */
    public Observable<List<Article>> loadPagedItems(Language language, Country country, FeedType feedType) {
        return Observable.fromCallable(() -> queryItemsPage(language, country, feedType))
            .doOnNext(this::deleteItemsAndFiles);
    }

    /**
     * Articles are keyed by title. With duplicate titles, cardIds holds both entries but the map
     * keeps only the last article. Loading the stored copies goes through loadItemsWithFiles, so
     * polls and tags are also requested as a side effect before mergeItems decides what to
     * persist.
     */
    public Completable mergeIncoming(List<Article> cards, boolean delBottom) {
        List<String> cardIds = new ArrayList<>();
        Map<String, Article> cardsMap = new HashMap<>();

        for (Article card : cards) {
            cardIds.add(card.getTitle());
            cardsMap.put(card.getTitle(), card);
        }

        return loadItemsWithFiles(cardIds).flatMapCompletable(storedCards -> mergeItems(cardsMap, delBottom, storedCards));
    }

    /**
     * Loads the stored articles for cardIds, then lets filterStale pick the ids that need a
     * refresh.
     */
    public Observable<List<String>> filterOutdatedIds(List<String> cardIds, Map<String, Integer> cardRanksMap) {
        return loadItemsWithFiles(cardIds).map(localCards -> filterStale(cardIds, cardRanksMap, localCards));
    }

    /**
     * After a hash-id lookup, starts a poll prefetch when the article has a question id. The
     * prefetch is started with a bare subscribe(), so its outcome does not reach this stream.
     */
    public Observable<Article> loadItem(String articleId) {
        return Observable.fromCallable(() -> findItem(articleId))
            .doOnNext(this::cancelDownload);
    }

    /**
     * Full lookup by hash id. Besides the poll prefetch, it saves the feed's tags when the article
     * has relevancy tags.
     */
    public Observable<Article> loadItemWithAssets(String articleId) {
        return Observable.fromCallable(() -> findItemInfo(articleId))
            .doOnNext(this::deleteItemAssets);
    }

    /**
     * Uses the full-list query, then deleteItems triggers polls for the stored articles and tags
     * for the requested ids.
     */
    public Observable<List<Article>> loadItemsWithFiles(List<String> articleId) {
        return Observable.fromCallable(() -> queryItems(articleId))
            .doOnNext(cards -> deleteItems(articleId, cards));
    }

    /**
     * Returns the newest article for a question id, with no follow-up poll or tag work.
     */
    public Observable<Article> loadItemForQuestion(String questionId) {
        return Observable.fromCallable(() -> localStore.syncManager.getNewestNewsWithQuestionId(questionId));
    }

    /**
     * Lookup by old hash id, followed by the same poll and tag follow-ups as loadItemWithAssets.
     */
    public Observable<Article> loadItemWithLinks(String articleId) {
        return Observable.fromCallable(() -> readItem(articleId))
            .doOnNext(this::removeItemAssets);
    }

    public Completable purgeOlderThan(long timestamp) {
        return Completable.fromAction(() -> purgeBefore(timestamp));
    }

    public Completable removeRemoteItem(int statusId) {
        return Completable.fromAction(() -> deleteSummaries(statusId));
    }

    /**
     * Goes through readHistoriesOf so a null from the store becomes an empty list, since RxJava's
     * fromCallable signals an error on a null result.
     */
    public Observable<List<ReadHistory>> observeSummaries(List<String> statusIds) {
        return Observable.fromCallable(() -> readHistoriesOf(statusIds));
    }

    public Completable persistSummaries(List<ReadHistory> summaries) {
        return Completable.fromAction(() -> saveSummaries(summaries));
    }

    public Completable persistItem(Article article) {
        return Completable.fromAction(() -> saveItemAndSync(article));
    }

    /**
     * Deferred: nothing is written until the returned Completable is subscribed. mergeItems relies
     * on this when it returns it.
     */
    public Completable persistItems(Iterable<Article> articles) {
        return Completable.fromAction(() -> saveItems(articles));
    }

    private void purgeBefore(long timestamp) {
        localStore.syncManager.clearNewsOlderThan(timestamp);
    }

    private Article findItem(String articleId) throws Exception {
        return localStore.syncManager.getNewsByHashId(articleId);
    }

    private Article findItemInfo(String articleId) throws Exception {
        return localStore.syncManager.getNewsByHashIdFull(articleId);
    }

    private List<Article> queryItems(List<String> articleIds) throws Exception {
        return localStore.syncManager.getFullNewsList(articleIds);
    }

    private Article readItem(String articleId) throws Exception {
        return localStore.syncManager.getNewsByOldHashId(articleId);
    }

    private List<Article> queryItemIds(List<String> cardIds) throws Exception {
        return localStore.syncManager.getNewsList(cardIds);
    }

    private List<Article> queryItemsPage(Language language, Country country, FeedType feedType) throws Exception {
        return localStore.syncManager.getFullNews(language, country, feedType);
    }

    private void deleteSummaries(int statusId) {
        localStore.newsCache.removeOldSyncRecords(statusId);
    }

    private void saveSummaries(List<ReadHistory> summaries) {
        localStore.newsCache.storeNewsSync(summaries);
    }

    /**
     * Writes every article first, then gathers subscriptions and tag links in a second pass over
     * the same Iterable. Links left in an article's existing link list after matching are
     * collected as no longer used.
     */
    private void saveItems(Iterable<Article> articles) {
        localStore.syncManager.saveAllNews(articles);
        List<Subscription> batch = new ArrayList<>();
        List<TagLink> links = new ArrayList<>();
        final List<TagLink> uselessLinks = new ArrayList<>();
        for (Article article : articles) {
            if (article.getSubscription() != null) {
                batch.add(article.getSubscription());
            }

            if (!TextUtils.isEmpty(article.getRelevancyTags())) {
                // Split on commas with no trimming, so "a, b" passes " b" to findTag. Java's split
                // drops trailing empty strings, so "a,b," yields two ids.
                String[] tagIds = article.getRelevancyTags().split(",");
                List<TagLink> cardLinks = itemService.getTagLinks(article.getTitle());

                for (int i = 0; i < tagIds.length; i++) {
                    // Tag lookup is by id plus the English name of the language whose code is the
                    // article's tenant.
                    RelevancyTag relevancyTag = itemService.findTag(tagIds[i], Language.fromCode(article.getTenant()).getEnglishName());
                    TagLink detectedTagLink = itemService.findTagLink(article.getTitle(), relevancyTag.getId());

                    // Any existing link equal to the detected one leaves cardLinks. What stays are
                    // links for tags no longer in the article's tag string.
                    cardLinks.remove(detectedTagLink);

                    detectedTagLink.setTag(relevancyTag);
                    detectedTagLink.setHashId(article.getTitle());
                    // Rank is the tag's position in the string: for "x,y,z", x gets 0, y 1 and z
                    // 2.
                    detectedTagLink.setRank(i);

                    links.add(detectedTagLink);
                }

                // Links of the card that are no longer among its tag ids.
                uselessLinks.addAll(cardLinks);
            }
        }

        // Called even when the list is empty. The subscription and link saves below run only when
        // something was collected.
        itemService.updateTagLinks(uselessLinks);

        if (!batch.isEmpty()) {
            downloadService.saveBatchSync(batch).subscribe();
        }

        if (!links.isEmpty()) {
            itemService.saveTagLinks(links).subscribe();
        }
    }

    /**
     * Single-article save. Unlike saveItems, it hands tag handling to saveTagsForFeed instead of
     * building links itself.
     */
    private void saveItemAndSync(Article card) {
        localStore.syncManager.saveNews(card);

        if (card.getSubscription() != null) {
            downloadService.saveWithSync(card.getSubscription()).subscribe();
        }

        if (!TextUtils.isEmpty(card.getRelevancyTags())) {
            itemService.saveTagsForFeed(card).subscribe();
        }
    }

    private void cancelDownload(final Article article) throws Exception {
        if (!TextUtils.isEmpty(article.getQuestionId())) {
            this.downloadService.prefetchPoll(article.getQuestionId()).subscribe();
        }
    }

    private void deleteItemAssets(final Article article) throws Exception {
        if (!TextUtils.isEmpty(article.getQuestionId())) {
            downloadService.prefetchPoll(article.getQuestionId()).subscribe();
        }

        if (!TextUtils.isEmpty(article.getRelevancyTags())) {
            itemService.saveTagsForFeed(article).subscribe();
        }
    }

    /**
     * Gathers all non-empty question ids so missing polls are fetched in one call rather than one
     * per article.
     */
    private void deleteItems(List<String> cardIds, List<Article> localCards) throws Exception {
        List<String> pollIds = new ArrayList<>();

        for (Article tempCard : localCards) {
            if (!TextUtils.isEmpty(tempCard.getQuestionId())) {
                pollIds.add(tempCard.getQuestionId());
            }
        }

        if (!pollIds.isEmpty()) {
            downloadService.fetchMissingPolls(pollIds).subscribe();
        }

        // Tags are loaded for the requested ids, not for the articles actually found.
        itemService.loadTags(cardIds).subscribe();
    }


    private void removeItemAssets(Article article) throws Exception {
        if (!TextUtils.isEmpty(article.getQuestionId())) {
            downloadService.prefetchPoll(article.getQuestionId()).subscribe();
        }

        if (!TextUtils.isEmpty(article.getRelevancyTags())) {
            itemService.saveTagsForFeed(article).subscribe();
        }
    }

    /**
     * Same steps as deleteItems: one poll fetch for all non-empty question ids, then tags for the
     * given ids.
     */
    private void removeItems(List<String> ids, List<Article> localCards) throws Exception {
        List<String> pollIds = new ArrayList<>();

        for (Article tempCard : localCards) {
            if (!TextUtils.isEmpty(tempCard.getQuestionId())) {
                pollIds.add(tempCard.getQuestionId());
            }
        }

        if (!pollIds.isEmpty()) {
            downloadService.fetchMissingPolls(pollIds).subscribe();
        }

        itemService.loadTags(ids).subscribe();
    }

    private void deleteItemsAndFiles(List<Article> localCards) throws Exception {
        List<String> pollIds = new ArrayList<>();
        List<String> tagIds = new ArrayList<>();

        for (Article tempCard : localCards) {
            if (!TextUtils.isEmpty(tempCard.getQuestionId())) {
                pollIds.add(tempCard.getQuestionId());
            }

            tagIds.add(tempCard.getTitle());
        }

        if (!pollIds.isEmpty()) {
            downloadService.fetchMissingPolls(pollIds).subscribe();
        }

        itemService.loadTags(tagIds).subscribe();
    }

    /**
     * A null from the store is turned into a new empty list, so callers never receive null.
     */
    private List<ReadHistory> readHistoriesOf(List<String> statusIds) throws Exception {
        List<ReadHistory> summaryEntities = localStore.newsCache.getNewsSyncs(statusIds);

        if (summaryEntities == null) {
            return new ArrayList<>();
        }

        return summaryEntities;
    }

    /**
     * A stored article is replaced only if the incoming version is higher, or equal when delBottom
     * is set. For example, stored 3 and incoming 3 is kept only with delBottom, incoming 4 is
     * always kept, and incoming 2 never is. Each stored title is then removed from cardsMap, so
     * the entries left over are new articles with no stored copy, and all of them are saved.
     */
    private CompletableSource mergeItems(Map<String, Article> cardsMap, boolean delBottom, List<Article> localCards) throws Exception {
        List<Article> cardEntities = new ArrayList<>();

        for (Article storedCard : localCards) {
            Article incomingCard = cardsMap.get(storedCard.getTitle());

            int storedCardRank = storedCard.getVersion() == null ? 0 : storedCard.getVersion();
            int incomingCardRank = incomingCard.getVersion() == null ? 0 : incomingCard.getVersion();

            if (incomingCardRank > storedCardRank || delBottom && incomingCardRank == storedCardRank) {
                cardEntities.add(incomingCard);
            }

            cardsMap.remove(storedCard.getTitle());
        }

        for (Map.Entry<String, Article> entry : cardsMap.entrySet()) {
            cardEntities.add(entry.getValue());
        }

        // The returned Completable is what flatMapCompletable in mergeIncoming subscribes to
        // perform the write.
        return persistItems(cardEntities);
    }

    /**
     * An id with no stored article is always outdated. A stored one is outdated only when
     * cardRanksMap has a rank for it above the stored version (null counts as 0). For example,
     * stored 2 with rank 3 is outdated, rank 2 is not, and no rank is not. With a null map, only
     * missing ids are returned.
     */
    private static List<String> filterStale(List<String> cardIds, Map<String, Integer> cardRanksMap, List<Article> localCards) throws Exception {
        List<String> outDatedIds = new ArrayList<>();
        Map<String, Article> cardsMap = new HashMap<>();

        for (Article card : localCards) {
            cardsMap.put(card.getTitle(), card);
        }

        for (String incomingCardId : cardIds) {

            if (cardsMap.get(incomingCardId) == null) {
                outDatedIds.add(incomingCardId);
                continue;
            }

            if (cardRanksMap != null && cardRanksMap.get(incomingCardId) != null) {
                int localRank = Utilities.firstNonNull(cardsMap.get(incomingCardId).getVersion(), 0);
                int incomingRank = cardRanksMap.get(incomingCardId);

                if (incomingRank > localRank) {
                    outDatedIds.add(incomingCardId);
                }
            }
        }

        return outDatedIds;
    }
}
