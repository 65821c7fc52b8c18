/*
 * Puts the news feed's network calls, its local article store and its feed-freshness checks behind
 * one object. Article reads go to ItemRepository and server reads go to NewsApi. Several fetch
 * methods write each titled article they receive back to the store with a subscribe whose result
 * they do not wait for. Freshness of the current and latest feeds comes from the feed ids and save
 * times kept in AppPreferences, compared with the inbox cache time. refreshAll walks fixed
 * language and country pairs and, for each saved feed id, reloads that feed's metadata, reorders
 * it and saves it back.
 */
package app.feed;

import android.text.TextUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.braletor.app.network.models.ads.AdFallbackResponse;
import com.braletor.app.network.models.config.AdSlot;
import com.braletor.app.network.models.news.InboxRequest;
import com.braletor.app.network.models.news.InvalidateRequest;
import com.braletor.app.network.models.news.MetadataResponse;
import com.braletor.app.network.models.news.NewsFromApi;

import app.model.Article;
import app.model.Metadata;
import app.model.ReadHistory;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.network.clients.NewsApi;
import app.notification.AppPreferences;
import app.sync.ItemRepository;
import app.sync.MetadataRepository;
import app.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewsRepository {
    private final NewsApi api;
    /**
     * Metadata store for feed tag lists; refreshFeed reads from it and prepareFeedItems writes to
     * it.
     */
    private final MetadataRepository cache;
    /**
     * Article and read-history store behind every stored-article read in this class.
     */
    private final ItemRepository db;
    /**
     * Source of the saved feed ids, their save times and the cache lifetime used by the freshness
     * checks.
     */
    private final AppPreferences preferences;

    public NewsRepository(NewsApi newsApi, MetadataRepository feedCache, ItemRepository newsDao, AppPreferences prefs) {
        this.api = newsApi;
        this.cache = feedCache;
        this.db = newsDao;
        this.preferences = prefs;
    }

    /**
     * The rewrite happens only when at least one entity has order 1; otherwise nothing is changed
     * or written.
     */
    private CompletableSource prepareFeedItems(Language language, Country country, String feedKey, List feedEntities) throws Exception {
        boolean hasOrderOne = false;
        Iterator it = feedEntities.iterator();

        while (it.hasNext()) {
            Metadata feedEntity = (Metadata) it.next();
            // A null order counts as 0, which lies outside the range that gets remapped.
            Integer order = Utilities.firstNonNull(feedEntity.getOrder(), 0);

            if (order == 1) {
                hasOrderOne = true;
                break;
            }
        }

        if (!hasOrderOne) {
            return Completable.complete();
        } else {
            // The second pass maps orders 1 to 6 onto 7 minus the order, which reverses them:
            // orders [1, 3, 6, 9] become [6, 4, 1, 9], while 0, null and values of 7 or more keep
            // their value.
            it = feedEntities.iterator();

            while (it.hasNext()) {
                Metadata feedEntity = (Metadata) it.next();
                Integer order = Utilities.firstNonNull(feedEntity.getOrder(), 0);

                int intOrder = order;
                if (intOrder > 0 && intOrder < 7) {
                    int newOrder = 7 - intOrder;
                    feedEntity.setOrder(newOrder);
                }
            }

            // The rewritten list is saved back under the same language, country, MY_FEED type and
            // feed key it was loaded with.
            return this.cache.updateTagsAsync(feedEntities, language, country, FeedType.MY_FEED, feedKey);
        }
    }

    /**
     * Returns one ReadHistory per id, in the order of itemIds, each stamped with timestamp. A
     * stored entry with the same hash id is reused and updated; otherwise a new entry with a null
     * first field is made.
     */
    private static List mergeLocalEntries(List itemIds, long timestamp, List cacheEntries) throws Exception {
        Map cacheMap = new HashMap();
        Iterator cacheIterator = cacheEntries.iterator();

        while (cacheIterator.hasNext()) {
            ReadHistory cacheEntry = (ReadHistory) cacheIterator.next();
            // If two stored entries share a hash id, the later one wins.
            cacheMap.put(cacheEntry.getHashId(), cacheEntry);
        }

        List resultList = new ArrayList();
        Iterator idIterator = itemIds.iterator();

        while (idIterator.hasNext()) {
            String itemId = (String) idIterator.next();
            ReadHistory cachedEntry = (ReadHistory) cacheMap.get(itemId);
            if (cachedEntry == null) {
                cachedEntry = new ReadHistory(null, itemId, timestamp);
            } else {
                cachedEntry.setTime(timestamp);
            }

            // A duplicated id in itemIds adds the same reused entry twice, or two separate new
            // entries when nothing was stored for it.
            resultList.add(cachedEntry);
        }

        return resultList;
    }

    /**
     * Runs on the io scheduler, skips empty tag lists and swallows every error in the chain, so
     * the caller gets no signal of success or failure.
     */
    private void refreshFeed(String feedId, Language language, Country country) {
        // A null or empty feed id means no feed was saved, so nothing is loaded.
        if (!TextUtils.isEmpty(feedId)) {
            this.cache.loadTagsAsync(language, country, FeedType.MY_FEED, feedId).subscribeOn(Schedulers.io()).filter(entities -> hasItems(entities)).flatMapCompletable(entities -> this.prepareFeedItems(language, country, feedId, entities)).onErrorComplete().subscribe();
        }

    }

    /**
     * Passes the stored article (loaded with its assets) on only when its count is at least count.
     * A null count counts as 0, so count 0 lets such an article through and count 1 drops it.
     */
    public Observable<Article> fetchNewsAtLeast(String feedId, int count) {
        return this.loadStoredNews(feedId).filter(item -> passesCountFilter(count, item));
    }

    /**
     * A network error becomes a single Article.EMPTY instead of an error, and each emitted article
     * with a title is written to the store as it passes.
     */
    public Observable<Article> fetchAndStore(String content, Language language, Country country) {
        return this.api.fetchNewsPage(content, language, country).onErrorResumeNext(Observable.just(Article.EMPTY)).doOnNext(item -> persistLatest(item));
    }

    /**
     * Fresh means a current feed id is saved and its save time lies between now and the cache time
     * ago. The cache time is multiplied by 1000 to compare with milliseconds, so a value of 300
     * gives a window of 300,000 ms.
     */
    public boolean isCacheFresh(Language language, Country country) {
        if (TextUtils.isEmpty(this.preferences.getCurrentFeedId(language, country))) {
            return false;
        }
        // A save time in the future gives a negative age, which counts as not fresh.
        long age = System.currentTimeMillis() - this.preferences.getCurrentFeedTime(language, country);
        return age >= 0L && age < this.preferences.getInboxAppSideCacheTime() * 1000L;
    }

    /**
     * A stale store no longer counts as fresh: the current feed's save time goes back to 0, so
     * isCacheFresh and the feed's up-to-date check fail until the next fetch saves a time again.
     */
    public void setStale(boolean stale) {
        if (stale) {
            this.preferences.setCurrentFeedTime(0L, this.preferences.getLanguage(), this.preferences.getCountry());
        }
    }

    /**
     * Applies the same rule as isCacheFresh to the latest feed id and its save time.
     */
    public boolean isSecondaryCacheFresh(Language language, Country country) {
        if (TextUtils.isEmpty(this.preferences.getLatestFeedId(language, country))) {
            return false;
        }
        long age = System.currentTimeMillis() - this.preferences.getLatestFeedTime(language, country);
        return age >= 0L && age < this.preferences.getInboxAppSideCacheTime() * 1000L;
    }

    /**
     * Reads the stored summaries for ids, merges them with mergeLocalEntries at sinceTimestamp and
     * persists the merged list; each list the store emits is merged and saved in turn.
     */
    Completable mergeAndSave(List<String> ids, long sinceTimestamp) {
        return this.db.observeSummaries(ids).map(localItems -> mergeLocalEntries(ids, sinceTimestamp, localItems)).flatMapCompletable(mergedItems -> this.db.persistSummaries(mergedItems));
    }

    /**
     * Only India, with English and Hindi, is refreshed. For each language both the current and the
     * latest feed id go to refreshFeed, which ignores empty ids.
     */
    public void refreshAll() {
        Country country = Country.INDIA;
        Language[] languages = new Language[]{Language.ENGLISH, Language.HINDI};
        Language[] languageLoop = languages;
        int length = languages.length;

        for (int i = 0; i < length; ++i) {
            Language lang = languageLoop[i];
            String primaryFeedId = this.preferences.getCurrentFeedId(lang, country);
            this.refreshFeed(primaryFeedId, lang, country);
            String secondaryFeedId = this.preferences.getLatestFeedId(lang, country);
            this.refreshFeed(secondaryFeedId, lang, country);
        }

    }

    /**
     * The placement id must have at least three slash-separated segments, and the third is sent as
     * the unit path: "a/b/c/d" sends "c", while "/a/b/c" splits with an empty first segment and
     * sends "b".
     */
    public Observable<AdFallbackResponse> fetchAdFallback(Language language, AdSlot adSlotConfig) {
        String[] parts = adSlotConfig.getPlacementId().split("/");
        String unitPath = parts[2];
        return this.api.fetchAdFallback(language.getCode(), unitPath);
    }

    /**
     * Same as fetchNewsAtLeast, except that it reads the stored article with its links instead of
     * its assets.
     */
    public Observable<Article> fetchLocalNewsAtLeast(String feedId, int count) {
        return this.loadStoredPage(feedId).filter(item -> meetsCountThreshold(count, item));
    }

    /**
     * Errors become Article.EMPTY, and a result with a title is written to the store as it passes.
     */
    public Observable<Article> fetchNews(String feedId) {
        return this.api.fetchNewsDetail(feedId).onErrorResumeNext(Observable.just(Article.EMPTY)).doOnNext(item -> persistSeen(item));
    }

    /**
     * Unlike fetchNews, errors reach the subscriber; each converted article with a title is
     * written to the store.
     */
    public Observable<Article> fetchNewsFromApi(String feedId) {
        return this.api.fetchNewsFromApi(feedId).map(apiResponse -> convertApi(apiResponse)).doOnNext(item -> persistCurrent(item));
    }

    /**
     * The story a link names, from the server; Article.EMPTY when the server has none.
     */
    public Single<Article> getArticle(String hashId) {
        // first(Article.EMPTY) covers a server stream that completes with no items, and
        // onErrorReturnItem covers failures, so this Single never errors.
        return this.fetchNewsFromApi(hashId).first(Article.EMPTY).onErrorReturnItem(Article.EMPTY);
    }

    /**
     * The story with this hash id, from the server.
     */
    public Observable<Article> fetchArticleByHashId(String hashId) {
        return this.fetchNewsFromApi(hashId);
    }

    /**
     * The stored story when its version is at least the given one, else the story from the server.
     */
    public Observable<Article> fetchArticleVersion(String hashId, int version) {
        // A null stored version counts as 0. With a stored version of 3, a request for version 3
        // is served from the store and a request for 4 goes to the server. A stored article
        // without a title also falls back to the server.
        return this.loadStoredNews(hashId)
                .filter(item -> !Article.hasNoTitle(item) && Utilities.firstNonNull(item.getVersion(), 0) >= version)
                .switchIfEmpty(this.fetchNewsFromApi(hashId));
    }

    /**
     * The newest stored story that carries the poll with this question id.
     */
    public Observable<Article> fetchArticleByQuestionId(String questionId) {
        return this.db.loadItemForQuestion(questionId);
    }

    public Observable<List<Article>> fetchBatch(List<String> feedIds) {
        return this.db.loadItemsForIds(feedIds);
    }

    Observable<List<Article>> fetchFeed(Language language, Country country, FeedType feedType) {
        return this.db.loadPagedItems(language, country, feedType);
    }

    public Completable submitReport(Map<String, String> headers, String payload) {
        // Runs on the io scheduler and turns any failure into completion, so callers cannot tell
        // whether the report was accepted.
        return this.api.submitReport(headers, payload).subscribeOn(Schedulers.io()).onErrorComplete();
    }

    Completable invalidateCache(Country country, Language language, InvalidateRequest spec) {
        // Country and language are sent as their codes, together with the request body.
        return this.api.invalidateCache(country.getCode(), language.getCode(), spec);
    }

    public Completable deleteSummaries(int limit) {
        // Passes limit to db.removeRemoteItem unchanged.
        return this.db.removeRemoteItem(limit);
    }

    public Completable deleteAll(Iterable<Article> items) {
        // Writes the articles through db.persistItems.
        return this.db.persistItems(items);
    }

    public Completable deleteEntry(Article item) {
        // Writes one article through db.persistItem; the persist helpers below call this for each
        // titled article they receive.
        return this.db.persistItem(item);
    }

    public Completable deleteBefore(long threshold) {
        // Passes threshold to db.purgeOlderThan unchanged.
        return this.db.purgeOlderThan(threshold);
    }

    /**
     * This and the metadata, inbox and fallback calls below pass their arguments to NewsApi
     * unchanged.
     */
    Observable<MetadataResponse> fetchMetadata(String language, String region, int pageSize) {
        return this.api.fetchMetadata(language, region, pageSize);
    }

    Observable<MetadataResponse> fetchMetadataWithToken(String language, String region, int pageSize, String cursor) {
        return this.api.fetchMetadataWithToken(language, region, pageSize, cursor);
    }

    Observable<MetadataResponse> fetchInbox(String tenant, String country, boolean newPage, InboxRequest body) {
        return this.api.fetchInbox(tenant, country, newPage, body);
    }

    Observable<MetadataResponse> fetchMetadataPage(String language, String region, int pageSize) {
        return this.api.fetchMetadataPage(language, region, pageSize);
    }

    Observable<MetadataResponse> fetchMetadataPageToken(String language, String region, int pageSize, String cursor) {
        return this.api.fetchMetadataPageToken(language, region, pageSize, cursor);
    }

    Observable<MetadataResponse> fetchMetadataFallback(String language, String region, int pageSize) {
        return this.api.fetchMetadataFallback(language, region, pageSize);
    }

    /**
     * The three loaders differ only in the store query they use: the bare item, the item with
     * links, or the item with assets.
     */
    public Observable<Article> loadStored(String feedId) {
        return this.db.loadItem(feedId);
    }

    public Observable<Article> loadStoredPage(String feedId) {
        return this.db.loadItemWithLinks(feedId);
    }

    public Observable<Article> loadStoredNews(String feedId) {
        return this.db.loadItemWithAssets(feedId);
    }

    private static Article convertApi(NewsFromApi apiResponse) throws Exception {
        return apiResponse.convert();
    }

    /**
     * The store write is subscribed without being observed, so a failed write does not reach the
     * fetch stream.
     */
    private void persistCurrent(Article article) throws Exception {
        if (!Article.hasNoTitle(article)) {
            this.deleteEntry(article).subscribe();
        }

    }

    /**
     * Same check and write as persistCurrent, used by fetchNews.
     */
    private void persistSeen(Article article) throws Exception {
        if (!Article.hasNoTitle(article)) {
            this.deleteEntry(article).subscribe();
        }

    }

    /**
     * A null article or a null count is treated as count 0, so for these a threshold of 0 passes
     * and any positive threshold fails.
     */
    private static boolean hasCountAtLeast(Article article, int threshold) {
        int value = 0;
        if (article != null && article.getCount() != null) {
            value = article.getCount();
        }

        return value >= threshold;
    }

    /**
     * Same check and write as persistCurrent, used by fetchAndStore.
     */
    private void persistLatest(Article article) throws Exception {
        if (!Article.hasNoTitle(article)) {
            this.deleteEntry(article).subscribe();
        }

    }

    private static boolean passesCountFilter(int threshold, Article item) throws Exception {
        return hasCountAtLeast(item, threshold);
    }

    /**
     * Keeps refreshFeed from rewriting a feed whose stored tag list is empty.
     */
    private static boolean hasItems(List items) throws Exception {
        return !items.isEmpty();
    }

    private static boolean meetsCountThreshold(int threshold, Article item) throws Exception {
        return hasCountAtLeast(item, threshold);
    }

    /**
     * Functional shape that matches the parameters and result of submitReport.
     */
    public interface ReportSubmitter {
        Completable submit(Map<String, String> headers, String payload);
    }
}
