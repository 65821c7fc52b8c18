package app.feed;

import android.util.Pair;

import app.model.Article;
import app.model.CustomCard;
import app.model.Metadata;
import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.network.clients.BottomBarListener;
import app.notification.AppPreferences;
import app.notification.EventSubject;
import app.sync.ItemRepository;
import app.sync.RankRepository;
import app.util.Utilities;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.braletor.app.network.models.news.CustomCardFromApi;
import com.braletor.app.network.models.news.HashIds;
import com.braletor.app.network.models.news.MetadataItem;
import com.braletor.app.network.models.news.NewsFromApi;
import com.braletor.app.network.models.news.NewsResponse;

import feed.CustomItem;
import feed.FeedItem;
import feed.NewsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repository layer responsible for building the feed from local storage and syncing metadata
 * from the server.
 * <p>
 * The class operates in two main modes:
 * <ol>
 *   <li><b>Metadata sync</b> — {@link #saveNews} merges server metadata into local storage.</li>
 *   <li><b>Feed assembly</b> — {@link #buildFeed} filters, classifies, sorts, and assembles
 *       the final list of {@link FeedItem}s for display.</li>
 * </ol>
 */
public class FeedRepository {

    // ---------------------------------------------------------------------------
    // Dependencies
    // ---------------------------------------------------------------------------

    /** Local storage for articles. */
    private final ItemRepository newsSource;

    /** Local storage for custom cards. */
    private final RankRepository cardSource;

    /** Remote client for fetching articles and cards by hash IDs. */
    private final BottomBarListener feedApi;

    /** Session timestamp, compared with each item's last-viewed time. */
    private long lastSyncTime;

    /** Preferences that persist and restore the session timestamp. */
    private final AppPreferences cacheStore;

    /** Receives custom cards that are loaded individually. */
    private final ContentRepository sessionTracker;

    private final PollRepository prefs;

    /** Event bus for broadcasting card updates. */
    private final EventSubject eventPublisher;

    // ---------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------

    /**
     * Creates a new FeedRepository with all dependencies injected.
     *
     * @param readFeedSource  Source for local articles.
     * @param likeCardSource  Source for local custom cards.
     * @param feedApi         Remote client.
     * @param cacheStore      Preferences for the session timestamp.
     * @param sessionTracker  Receiver of individually loaded cards.
     * @param prefs           Poll repository.
     * @param eventPublisher  Event bus for change notifications.
     */
    public FeedRepository(ItemRepository readFeedSource,
                          RankRepository likeCardSource,
                          BottomBarListener feedApi,
                          AppPreferences cacheStore,
                          ContentRepository sessionTracker,
                          PollRepository prefs,
                          EventSubject eventPublisher) {
        // lastSyncTime is not set here, so it stays 0 until touchSyncTime or restoreSyncTime runs.
        this.newsSource = readFeedSource;
        this.cardSource = likeCardSource;
        this.feedApi = feedApi;
        this.cacheStore = cacheStore;
        this.sessionTracker = sessionTracker;
        this.prefs = prefs;
        this.eventPublisher = eventPublisher;
    }

    // ---------------------------------------------------------------------------
    // Public API
    // ---------------------------------------------------------------------------

    /**
     * Syncs metadata from the server into local storage.
     * <p>
     * Classifies each incoming metadata item as either a full content copy (article or
     * card) or a hash-ID-only reference that requires a separate fetch. Stores full
     * content immediately, then fetches and stores the remaining referenced items.
     *
     * @param metaItems   Metadata items from the server.
     * @param userLang    The current user language.
     * @param userRegion  The current user region.
     * @param isPoll      {@code true} if this is triggered by a background poll.
     * @return Completable that completes after metadata is merged and all content is stored.
     */
    public Completable saveNews(
            List<MetadataItem> metaItems,
            Language userLang,
            Country userRegion,
            boolean isPoll) {
        // Null or empty input returns before any storage or remote call is made.
        if (Utilities.isNullOrEmpty(metaItems)) {
            return Completable.complete();
        }

        // Classify incoming metadata into full-copy vs hash-ID-only.
        List<Article> incomingArticles = new ArrayList<>();
        List<CustomCard> incomingCards = new ArrayList<>();
        List<String> newsIdsToFetch = new ArrayList<>();
        List<String> cardIdsToFetch = new ArrayList<>();
        Map<String, Integer> newsVersionMap = new HashMap<>();
        Map<String, Integer> cardVersionMap = new HashMap<>();

        // Each item goes into exactly one bucket: a full copy to store as sent, or a hash id with
        // its version to fetch. Types other than "NEWS" and "CUSTOM_CARD" are ignored.
        for (MetadataItem item : metaItems) {
            if ("NEWS".equals(item.getType())) {
                Article article = Article.EMPTY;
                if (item.getNews() != null) {
                    article = item.getNews().convert();
                }

                // Only an article with a title is stored as sent. Any other article is treated as
                // a bare reference and fetched by hash id.
                if (!Article.hasNoTitle(article)) {
                    incomingArticles.add(article);
                } else {
                    newsIdsToFetch.add(item.getHashId());
                    // If a hash id appears twice, the list keeps both entries while the map keeps
                    // the version of the last one.
                    newsVersionMap.put(item.getHashId(), item.getVersion());
                }
            } else if ("CUSTOM_CARD".equals(item.getType())) {
                CustomCard card = CustomCard.EMPTY;
                if (item.getCard() != null) {
                    card = item.getCard().convert();
                }

                // Cards follow the same rule, judged by CustomCard.isInvalid instead of the title.
                if (!CustomCard.isInvalid(card)) {
                    incomingCards.add(card);
                } else {
                    cardIdsToFetch.add(item.getHashId());
                    cardVersionMap.put(item.getHashId(), item.getVersion());
                }
            }
        }

        // Merge full-copy items into local storage.
        Completable storeNewsItems = newsSource.mergeIncoming(incomingArticles, isPoll);
        // publishNews gets the same incomingCards list that is passed to saveRanks, even when that
        // list is empty.
        Completable storeCardItems = cardSource.saveRanks(incomingCards, isPoll)
                .doOnComplete(() -> publishNews(incomingCards));

        // Fetch and store hash-ID-only items if any.
        Completable fetchMissingItems;
        // With nothing to fetch, no staleness lookup or network request is made.
        if (newsIdsToFetch.isEmpty() && cardIdsToFetch.isEmpty()) {
            fetchMissingItems = Completable.complete();
        } else {
            // checkEmptyResult rejects the sync with IllegalArgumentException when article ids
            // were queued but the article count is 0. Card counts are never checked.
            fetchMissingItems = fetchCounts(userLang, userRegion,
                    newsIdsToFetch, cardIdsToFetch, newsVersionMap, cardVersionMap)
                    .flatMapCompletable(counts -> checkEmptyResult(newsIdsToFetch, counts));
        }

        return Completable.concatArray(
                Completable.mergeArray(storeNewsItems, storeCardItems),
                fetchMissingItems
        );
    }

    /**
     * Fetches a single custom card by hash ID from the remote service, hands it to the
     * session tracker and publishes a card update.
     *
     * @param cardHashId The hash ID of the card to load.
     * @param lang       The current user language.
     * @param country    The current user region.
     * @return Source that emits the card if the response contains a non-blank one.
     */
    public Observable<CustomCard> loadSingleCard(
            String cardHashId,
            Language lang,
            Country country) {

        // The article list is empty, so only this one card is requested.
        return fetchNews(
                new ArrayList<>(),
                Collections.singletonList(cardHashId),
                lang,
                country)
                .filter(FeedRepository::hasCards)
                .map(FeedRepository::firstCard)
                .filter(FeedRepository::isNotBlankCard)
                .doOnNext(sessionTracker::storeCard)
                .doOnNext(this::publishCard);
    }

    /**
     * Fetches full content by hash IDs from the remote service.
     * <p>
     * Returns empty lists immediately if both id lists are empty (no network call made).
     *
     * @param newsIds  Article hash IDs to fetch.
     * @param cardIds  Custom card hash IDs to fetch.
     * @param lang     The current user language.
     * @param country  The current user region.
     * @return Single that emits a pair of (Articles, CustomCards).
     */
    Observable<Pair<List<Article>, List<CustomCard>>> fetchByIds(
            List<String> newsIds,
            List<String> cardIds,
            Language lang,
            Country country) {
        // When both lists are empty, the pair of empty lists is built locally and no request is
        // made.
        if (newsIds.isEmpty() && cardIds.isEmpty()) {
            return Observable.just(Pair.create(
                    Collections.<Article>emptyList(),
                    Collections.<CustomCard>emptyList()));
        }

        return fetchNews(newsIds, cardIds, lang, country)
                .flatMap(this::convertResponse);
    }

    /**
     * Checks local storage for outdated items and fetches the current versions from
     * the remote service.
     *
     * @param lang       The current user language.
     * @param country    The current user region.
     * @param newsIds    Article hash IDs to check.
     * @param cardIds    Custom card hash IDs to check.
     * @param newsV      Version map for articles.
     * @param cardV      Version map for custom cards.
     * @return Single that emits, per type, the number of up-to-date IDs plus the number
     * of items fetched.
     */
    Observable<Pair<Integer, Integer>> fetchCounts(Language lang,
                                            Country country,
                                            List<String> newsIds,
                                            List<String> cardIds,
                                            Map<String, Integer> newsV,
                                            Map<String, Integer> cardV) {
        // The two staleness lookups are combined into one HashIds, articles first and cards
        // second. Only those stale ids are fetched.
        return Observable.zip(
                newsSource.filterOutdatedIds(newsIds, newsV),
                cardSource.findStaleIds(cardIds, cardV),
                HashIds::new)
                .flatMap(h -> countsAfterFetch(lang, country, newsIds, cardIds, h));
    }

    /**
     * Fetches news and card details from the remote service for the given
     * hash IDs.
     *
     * @param newsHashIds Article hash IDs to fetch.
     * @param cardHashIds Custom card hash IDs to fetch.
     * @param lang        The current user language.
     * @param country     The current user region.
     * @return Single that emits the {@link NewsResponse}, or {@link NewsResponse#EMPTY} on failure.
     */
    Observable<NewsResponse> fetchNews(List<String> newsHashIds,
                                List<String> cardHashIds,
                                Language lang, Country country) {
        HashIds ids = new HashIds(newsHashIds, cardHashIds);
        // Arguments are passed as country code first, then language code.
        return feedApi.fetchNewsResponse(country.getCode(), lang.getCode(), ids)
                .onErrorReturnItem(NewsResponse.EMPTY);
    }

    /**
     * Builds the final feed list from the given metadata and local storage.
     * <p>
     * Classifies each metadata item according to the feed type, loads the referenced
     * articles and custom cards from local storage, then sorts and assembles the result.
     *
     * @param remoteMetadata    Metadata items.
     * @param feedType          The type of feed being requested.
     * @param readUpdateDate    Timestamp of last read action.
     * @param unreadUpdateDate  Timestamp of last unread action.
     * @param globalSort        The global sort mode.
     * @return Single that emits a fully assembled list of FeedItems.
     */
    Observable<List<FeedItem>> buildFeed(
            List<Metadata> remoteMetadata,
            FeedType feedType,
            long readUpdateDate,
            long unreadUpdateDate,
            int globalSort) {
        // Values start as null placeholders. The keys double as the de-duplicated id list for the
        // local load, and mergeFeedItems fills in whatever was found.
        Map<String, Article> newsHashIds = new HashMap<>();
        Map<String, CustomCard> cardHashIds = new HashMap<>();

        // sorted becomes the main body. pinnedItems are inserted into it later by position.
        List<Metadata> sorted = new ArrayList<>();
        List<Metadata> pinnedItems = new ArrayList<>();

        // Read once, so every item in this pass is compared with the same session value.
        long lastSyncTime = this.lastSyncTime;

        // Classify each item based on read/bookmarked/pinned/viewed status.
        for (Metadata meta : remoteMetadata) {
            // Missing flags count as false.
            boolean read = Utilities.firstNonNull(meta.isRead(), false);
            boolean bookmarked = Utilities.firstNonNull(meta.isBookmarked(), false);
            boolean pinned = Utilities.firstNonNull(meta.isPinned(), false);
            // A missing view time is 0. That matches lastSyncTime while it still holds its initial
            // 0, so such items count as just viewed before any session time is set.
            long lastViewedAt = Utilities.firstNonNull(meta.getLastViewedAt(), 0L);
            // This is an exact match: only a view stamped with the current session value counts.
            boolean justViewed = lastViewedAt == lastSyncTime;

            if ("NEWS".equals(meta.getUrl())) {
                if (feedType == FeedType.MY_FEED) {
                    Long syncTs = meta.getSyncedAt();
                    Long pubTs = meta.getPublishedAt();
                    // The comparison is strict, and a null publish time is never in range.
                    // Example: with the cutoff 0 that buildFeedWithDefaults passes, only a
                    // negative publish time is in range.
                    boolean readInRange = read && (pubTs != null && pubTs < unreadUpdateDate);

                    // Always include all articles from My Feed.
                    newsHashIds.put(meta.getTitle(), null);
                    // Bookmarked and pinned stays pinned. Bookmarked alone goes to the body
                    // whatever its read state.
                    if (bookmarked && pinned) {
                        pinnedItems.add(meta);
                    } else if (bookmarked) {
                        sorted.add(meta);
                    } else if (pinned) {
                        // A null sync time counts as before the cutoff.
                        if (readInRange && (syncTs == null || syncTs < unreadUpdateDate)) {
                            // Read before the cutoff: keeps its place in the sorted body.
                            sorted.add(meta);
                        } else {
                            pinnedItems.add(meta);
                        }
                    } else {
                        sorted.add(meta);
                    }
                } else if (feedType == FeedType.UNREAD) {
                    // Unread feed: only non-read items.
                    if (!read) {
                        newsHashIds.put(meta.getTitle(), null);
                        if (pinned) {
                            pinnedItems.add(meta);
                        } else {
                            sorted.add(meta);
                        }
                    }
                } else {
                    // Other feeds: all articles; a pinned one stays pinned only if unread,
                    // just viewed or bookmarked.
                    newsHashIds.put(meta.getTitle(), null);
                    // A pinned but read article moves to the body unless it was just viewed or is
                    // bookmarked.
                    if (pinned && (!read || justViewed || bookmarked)) {
                        pinnedItems.add(meta);
                    } else {
                        sorted.add(meta);
                    }
                }
            } else if ("CUSTOM_CARD".equals(meta.getUrl())) {
                if (feedType == FeedType.MY_FEED) {
                    Long syncTs = meta.getSyncedAt();
                    Long pubTs = meta.getPublishedAt();
                    boolean readInRange = read && (pubTs != null && pubTs.longValue() < unreadUpdateDate);

                    // Skip read, unbookmarked cards that were not synced after the cutoff.
                    if (readInRange && !bookmarked && (syncTs == null || syncTs < unreadUpdateDate)) {
                        continue;
                    }
                    // Cards that pass the filter are pinned whenever flagged; read state does not
                    // move them to the body.
                    cardHashIds.put(meta.getTitle(), null);
                    if (pinned) {
                        pinnedItems.add(meta);
                    } else {
                        sorted.add(meta);
                    }
                } else if (feedType == FeedType.UNREAD) {
                    // Unread card: only non-read items.
                    if (!read) {
                        cardHashIds.put(meta.getTitle(), null);
                        if (pinned) {
                            pinnedItems.add(meta);
                        } else {
                            sorted.add(meta);
                        }
                    }
                } else {
                    // All articles card: always include non-read, or read with justViewed or bookmarked.
                    if (!read || justViewed || bookmarked) {
                        // Read cards that are neither just viewed nor bookmarked never reach the
                        // id map or either list. Articles in this feed are always kept.
                        cardHashIds.put(meta.getTitle(), null);
                        if (pinned) {
                            pinnedItems.add(meta);
                        } else {
                            sorted.add(meta);
                        }
                    }
                }
            }
        }

        // Load the referenced content from local storage.
        List<String> articleIdsForDb = new ArrayList<>(newsHashIds.keySet());
        // HashMap key order is unspecified, so these id lists carry no display order. The order
        // comes from sorting in mergeFeedItems.
        List<String> cardIdsForDb = new ArrayList<>(cardHashIds.keySet());

        return Observable.zip(
                newsSource.loadItemsWithFiles(articleIdsForDb),
                cardSource.fetchRanksOfAsync(cardIdsForDb),
                (articles, cards) -> mergeFeedItems(newsHashIds, cardHashIds, feedType,
                        sorted, readUpdateDate, unreadUpdateDate, globalSort, pinnedItems,
                        articles, cards)
        );
    }

    /**
     * Builds a feed of articles from local storage for the given hash IDs,
     * preserving the order of the IDs.
     *
     * @param defaultIds Article hash IDs.
     * @return Single that emits a fully assembled list of FeedItems.
     */
    Observable<List<FeedItem>> buildDefaultFeed(List<String> defaultIds) {
        // Output follows the order of defaultIds, not the order the store returns.
        return newsSource.loadItemsWithFiles(defaultIds)
                .map(articles -> toFeedItems(defaultIds, articles));
    }

    /**
     * Builds the feed with zero timestamps and the default sort mode.
     *
     * @param remoteMetadata Metadata items.
     * @param feedType       The type of feed being requested.
     * @return Single that emits the assembled feed.
     */
    Observable<List<FeedItem>> buildFeedWithDefaults(List<Metadata> remoteMetadata, FeedType feedType) {
        // Zero timestamps make readInRange false for any non-negative publish time. In My Feed, no
        // pinned article moves to the body and no card is skipped by that rule.
        return buildFeed(remoteMetadata, feedType, 0L, 0L, 0);
    }

    // ---------------------------------------------------------------------------
    // Private - feed assembly
    // ---------------------------------------------------------------------------

    /**
     * Puts the locally loaded content into the id maps, sorts the metadata and
     * assembles the final FeedItem list.
     * <p>
     * The sorted items are resolved in order; the pinned items are then inserted at
     * the position given by their metadata.
     *
     * @param newsIds      Article hash ID to article mapping.
     * @param cardIds      Card hash ID to card mapping.
     * @param feedType     Current feed type.
     * @param sorted       Metadata items for the main body.
     * @param readTs       Timestamp of last read action.
     * @param unreadTs     Timestamp of last unread action.
     * @param globalSort   Global sort mode.
     * @param pinnedItems  Pinned metadata items.
     * @param fetchedArticles   Articles fetched from local DB.
     * @param fetchedCards      Cards fetched from local DB.
     * @return Assembled list of displayable FeedItems.
     */
    private static List<FeedItem> mergeFeedItems(
            final Map<String, Article> newsIds,
            final Map<String, CustomCard> cardIds,
            FeedType feedType,
            List<Metadata> sorted,
            long readTs,
            long unreadTs,
            int globalSort,
            List<Metadata> pinnedItems,
            List<Article> fetchedArticles,
            List<CustomCard> fetchedCards) throws Exception {
        // The caller's maps are filled in place. A key still mapped to null was not found locally,
        // and its metadata is dropped below.
        for (Article a : fetchedArticles) {
            newsIds.put(a.getTitle(), a);
        }
        for (CustomCard c : fetchedCards) {
            cardIds.put(c.getCardId(), c);
        }

        List<FeedItem> result = new ArrayList<>();

        // My Feed orders the body by priority using the read and unread timestamps and the sort
        // mode; other feeds order it by like count. Pinned items are always ordered by like count,
        // which fixes the sequence of insertions below.
        if (feedType == FeedType.MY_FEED) {
            Collections.sort(sorted, new Metadata.PriorityComparator(readTs, unreadTs, globalSort));
        } else {
            Collections.sort(sorted, new Metadata.LikeCountComparator());
        }
        Collections.sort(pinnedItems, new Metadata.LikeCountComparator());

        // Resolve sorted items into FeedItems.
        for (Metadata meta : sorted) {
            // Items whose content was not loaded are left out, so the positions below count only
            // resolved items.
            if ("NEWS".equals(meta.getUrl())) {
                Article a = newsIds.get(meta.getTitle());
                if (a != null) {
                    result.add(new NewsItem(new app.model2.Article(a, meta)));
                }
            } else if ("CUSTOM_CARD".equals(meta.getUrl())) {
                CustomCard c = cardIds.get(meta.getTitle());
                if (c != null) {
                    result.add(new CustomItem(c));
                }
            }
        }

        // Insert pinned items at their position; negative positions are skipped.
        for (Metadata meta : pinnedItems) {
            // getLikeCount is the target index. Each insertion shifts later entries, and the bound
            // is checked against the list as already grown by earlier pinned items. Example: with
            // 3 body items, a pinned article at 5 is appended at index 3; a following pinned card
            // at 4 then fits at the new end.
            int likeCount = meta.getLikeCount();
            if (likeCount < 0) {
                continue; // removed from feed
            }
            // An index equal to size is a valid append for List.add, so only strictly larger
            // positions are handled here.
            if (likeCount > result.size()) {
                if ("CUSTOM_CARD".equals(meta.getUrl())) {
                    continue; // skip cards pushed beyond end
                }
                likeCount = result.size(); // articles beyond the end are appended
            }
            if ("NEWS".equals(meta.getUrl())) {
                Article a = newsIds.get(meta.getTitle());
                if (a != null) {
                    // If the content is missing, nothing is inserted and later positions are not
                    // shifted.
                    result.add(likeCount, new NewsItem(new app.model2.Article(a, meta)));
                }
            } else if ("CUSTOM_CARD".equals(meta.getUrl())) {
                CustomCard c = cardIds.get(meta.getTitle());
                if (c != null) {
                    result.add(likeCount, new CustomItem(c));
                }
            }
        }

        return result;
    }

    /**
     * Wraps the fetched articles in FeedItems, preserving the order of the input ID list.
     * IDs without a fetched article are skipped.
     *
     * @param defaultIds        Article hash IDs in display order.
     * @param fetchedArticles   Articles fetched from local DB.
     * @return List of FeedItems preserving input order.
     */
    private static List<FeedItem> toFeedItems(
            List<String> defaultIds,
            List<Article> fetchedArticles) throws Exception {
        // Keyed by title, so a later article with the same title replaces an earlier one.
        Map<String, Article> articleTitleMap = new HashMap<>();
        List<FeedItem> result = new ArrayList<>();

        for (Article a : fetchedArticles) {
            articleTitleMap.put(a.getTitle(), a);
        }

        // A repeated id yields a repeated item, and ids with no article are skipped. These items
        // carry no metadata.
        for (String id : defaultIds) {
            if (!articleTitleMap.containsKey(id))
                continue;
            Article a = articleTitleMap.get(id);
            result.add(new NewsItem(new app.model2.Article(a)));
        }

        return result;
    }

    // ---------------------------------------------------------------------------
    // Private - RxJava combinators
    // ---------------------------------------------------------------------------

    /**
     * Counts, per type, the IDs that were up to date locally plus the items fetched.
     *
     * @param news    All article hash IDs that were checked.
     * @param cards   All card hash IDs that were checked.
     * @param info    The stale IDs that were fetched remotely.
     * @param fetched The fetched articles and cards.
     * @return Single emitting a {@code Pair} of (newsCount, cardCount).
     */
    private static Observable<Pair<Integer, Integer>> sumCounts(
            List<String> news, List<String> cards,
            HashIds info, Pair<List<Article>, List<CustomCard>> fetched) {
        // The count is up-to-date ids plus fetched items. Example: 5 article ids with 2 stale and
        // 1 returned gives 5 - 2 + 1 = 4.
        return Observable.just(Pair.create(
                news.size() - info.getNewsHashIds().size() + fetched.first.size(),
                cards.size() - info.getCardHashIds().size() + fetched.second.size()));
    }

    /**
     * Fetches the stale articles and cards remotely, then counts the results.
     *
     * @param lang      The current user language.
     * @param country   The current user region.
     * @param news      All article hash IDs from the original metadata.
     * @param cards     All card hash IDs from the original metadata.
     * @param staleIds  The subset of IDs in local DB that need refreshing.
     * @return Single emitting the counts after the remote response is processed.
     */
    private Observable<Pair<Integer, Integer>> countsAfterFetch(
            Language lang, Country country,
            List<String> news, List<String> cards,
            HashIds staleIds) {

        // Only the stale subset goes to fetchByIds. When nothing is stale, no request is made and
        // the counts equal the sizes of the checked lists.
        return fetchByIds(staleIds.getNewsHashIds(),
                staleIds.getCardHashIds(), lang, country)
                .flatMap(fetched -> sumCounts(news, cards, staleIds, fetched));
    }

    /**
     * Fails when article IDs were requested but the article count is zero.
     *
     * @param ids    The article hash IDs that were requested.
     * @param result The counts of (articles, cards).
     * @return Completable that errors with {@link IllegalArgumentException} in that case.
     */
    private static CompletableSource checkEmptyResult(List<String> ids,
                                        Pair<Integer, Integer> result) {

        // The card count is not examined, and an empty ids list never fails.
        if (!ids.isEmpty() && result.first == 0) {
            return Completable.error(new IllegalArgumentException());
        }
        return Completable.complete();
    }

    /**
     * Extracts articles and cards from a server response, stores the articles
     * via {@link ItemRepository} and the cards via {@link RankRepository}, then
     * publishes a card update.
     *
     * @param response The server response.
     * @return Source emitting Pair(Articles, CustomCards).
     */
    private ObservableSource<Pair<List<Article>, List<CustomCard>>> convertResponse(NewsResponse response) throws Exception {
        FeedRepository self = this;
        // These same lists are persisted, published and emitted, so all three see identical
        // converted content.
        List<Article> articles = NewsFromApi.convert(response.getNews());
        List<CustomCard> cards = CustomCardFromApi.convert(response.getCards());

        return Completable.mergeArray(
                newsSource.persistItems(articles),
                cardSource.removeRankIds(cards)
        ).doOnComplete(() -> self.publishItems(cards))
                .andThen(Observable.just(Pair.create(articles, cards)));
    }

    /**
     * Checks a response for non-empty cards.
     *
     * @param response The server response.
     * @return {@code true} if cards were returned.
     */
    private static boolean hasCards(NewsResponse response) {
        // A null card list and an empty one both count as no cards.
        return response.getCards() != null && !response.getCards().isEmpty();
    }

    /**
     * Converts the first card from a server response.
     *
     * @param response The server response.
     * @return The first card.
     */
    private static CustomCard firstCard(NewsResponse response) {
        // Precondition: getCards() is non-null and non-empty, as hasCards checks; otherwise get(0)
        // throws.
        return response.getCards().get(0).convert();
    }

    /**
     * Checks whether a card is not blank.
     *
     * @param card The card to check.
     * @return {@code true} if the card is not empty.
     */
    private static boolean isNotBlankCard(CustomCard card) {
        return !CustomCard.isInvalid(card);
    }

    /**
     * Posts a card update event for a single loaded card.
     *
     * @param card The newly loaded card.
     */
    private void publishCard(CustomCard card) {
        // Wrapped in a one-element list so listeners get the same CardsUpdate shape as for
        // batches.
        eventPublisher.emit(new ContentRepository.CardsUpdate(
                Collections.singletonList(card)));
    }

    /**
     * Posts a card update event for cards fetched remotely.
     *
     * @param cards The fetched cards.
     */
    private void publishItems(List<CustomCard> cards) {
        eventPublisher.emit(new ContentRepository.CardsUpdate(cards));
    }

    /**
     * Posts a card update event for cards merged from metadata.
     *
     * @param cards The merged cards.
     */
    private void publishNews(List<CustomCard> cards) {
        eventPublisher.emit(new ContentRepository.CardsUpdate(cards));
    }

    // ---------------------------------------------------------------------------
    // Private helpers
    // ---------------------------------------------------------------------------

    public void touchSyncTime() {
        // Wall-clock millis. buildFeed treats an item as just viewed only when its view time
        // equals this exact value.
        this.lastSyncTime = System.currentTimeMillis();
    }

    void restoreSyncTime() {
        // Replaces the in-memory value with the stored one, discarding any touchSyncTime value not
        // yet saved.
        this.lastSyncTime = this.cacheStore.getReadSessionTime();
    }

    public void saveSyncTime() {
        // Persists the current value, which is 0 if neither touchSyncTime nor restoreSyncTime has
        // run.
        cacheStore.setReadSessionTime(lastSyncTime);
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }
}
