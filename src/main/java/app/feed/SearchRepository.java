/*
 * Fetches search results, live cards and topic lists from SearchApi and stores them locally before
 * passing them on. Search responses go through loadNewsCards, which saves the news, loads news
 * data, saves metadata tags and builds ALL_NEWS feed items; the result is wrapped in a SearchPage.
 * Topic and live-card reads concatenate the local copy with network fetches, and those fetch
 * results are saved first, with save errors ignored. Language and country come either as arguments
 * or, for searchNews and autoSuggest, from session preferences.
 */
package app.feed;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.braletor.app.network.models.districts.SearchDistrictRequest;
import com.braletor.app.network.models.districts.SearchDistrictResponse;
import com.braletor.app.network.models.districts.UserPreferencesResponse;
import com.braletor.app.network.models.news.MetadataItem;
import com.braletor.app.network.models.search.AutoSuggestResponse;
import com.braletor.app.network.models.search.LiveCardsResponse;
import com.braletor.app.network.models.search.SearchResponse;
import com.braletor.app.network.models.search.Topic;
import com.braletor.app.network.models.search.TrendingTopics;
import com.braletor.app.network.models.user_service.NewsData;

import app.notification.AppPreferences;

import app.network.clients.SearchApi;

import app.sync.NewsRepository;
import app.sync.MetadataRepository;

import app.model.LiveCard;
import app.model.NewsRecentSearch;
import app.model.TrendingTopic;

import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;
import app.model2.TopicCategory;

import feed.FeedItem;

import java.util.ArrayList;
import java.util.List;

public class SearchRepository {

    private final SearchApi api;
    private final NewsRepository newsRepository;
    private final FeedRepository preferences;
    private final MetadataRepository localCache;
    private final AppPreferences session;
    private final NewsDataLoader topicStore;

    public SearchRepository(SearchApi api, NewsRepository newsRepository, FeedRepository preferences, MetadataRepository localCache, AppPreferences session, NewsDataLoader topicStore) {
        this.api = api;
        this.newsRepository = newsRepository;
        this.preferences = preferences;
        this.localCache = localCache;
        this.session = session;
        this.topicStore = topicStore;
    }

    /**
     * Save errors are dropped, so the fetched cards are still emitted as they came from the
     * network.
     */
    private ObservableSource refreshCards(Language lang, List<LiveCard> cards) throws Exception {
        return newsRepository.saveLiveCards(cards, lang).onErrorComplete().andThen(Observable.just(cards));
    }

    /**
     * Returns the language's default category list only when nothing is stored and trending topics
     * have never loaded for this language and country. After the first load, an empty list stays
     * empty.
     */
    private List fillEmptyTopics(Language lang, Country country, List topics) throws Exception {
        if (topics.isEmpty() && !session.isTrendingTopicsLoadedOnce(lang, country)) {
            return TopicCategory.createTopicList(lang);
        }
        return topics;
    }

    /**
     * Sets the loaded-once flag whenever a response arrives. This includes the empty
     * TrendingTopics that fetchTrendingSection substitutes on a network error.
     */
    private List<TrendingTopic> extractTrending(Language lang, Country country, TrendingTopics response) throws Exception {
        List<TrendingTopic> topics = response.getTrendingTopics(lang, country);
        session.setTrendingTopicsLoadedOnce(true, lang, country);
        return topics;
    }

    /**
     * Saves under the TRENDING_TOPIC tag, then emits the stored topics through
     * fetchSuggestedTopics rather than the response list.
     */
    private ObservableSource loadTrendingTopics(Language lang, Country country, List<TrendingTopic> topics) throws Exception {
        return newsRepository.saveTopics(topics, lang, country, "TRENDING_TOPIC").onErrorComplete().andThen(fetchSuggestedTopics(lang, country));
    }

    /**
     * Same as loadTrendingTopics, but under the USER_PREFERENCE tag.
     */
    private ObservableSource loadPreferenceTopics(Language lang, Country country, List<TrendingTopic> topics) throws Exception {
        return newsRepository.saveTopics(topics, lang, country, "USER_PREFERENCE").onErrorComplete().andThen(fetchSuggestedTopics(lang, country));
    }

    private static List toSuggestionNames(List<NewsRecentSearch> items) throws Exception {
        List<String> names = new ArrayList<>();
        for (NewsRecentSearch search : items) {
            names.add(search.getQuery());
        }
        return names;
    }

    /**
     * Takes the page total from the response's totalPages field, unlike buildNewsPage.
     */
    private static SearchPage buildPage(SearchResponse response, List<FeedItem> data) throws Exception {
        return new SearchPage(response.currentPage, response.totalPages, response.topicPages, data, response.getTopicsOrdered());
    }

    private ObservableSource pageWithTopics(Language lang, Country country, SearchResponse response) throws Exception {
        return loadNewsCards(lang, country, response).map(data -> buildPage(response, data));
    }

    /**
     * Takes the page total from newsPages; used for topic searches.
     */
    private static SearchPage buildNewsPage(SearchResponse response, List<FeedItem> data) throws Exception {
        return new SearchPage(response.currentPage, response.newsPages, response.topicPages, data, response.getTopicsOrdered());
    }

    private ObservableSource newsPageResult(Language lang, Country country, SearchResponse response) throws Exception {
        return loadNewsCards(lang, country, response).map(data -> buildNewsPage(response, data));
    }

    /**
     * Reducer for searchPaged. It appends the newer page's items to the accumulated page and
     * copies its page counters, while the topics keep the first page's value. The accumulated
     * page's item list is changed in place.
     */
    private static SearchPage mergePages(SearchPage current, SearchPage accumulated) throws Exception {
        if (accumulated == null) {
            accumulated = new SearchPage();
        }
        accumulated.items.addAll(current.items);
        accumulated.currentPage = current.currentPage;
        accumulated.totalPages = current.totalPages;
        accumulated.topicPages = current.topicPages;
        return accumulated;
    }

    /**
     * Builds the same fields as buildPage; used by searchWithFilters.
     */
    private static SearchPage buildTopicPage(SearchResponse response, List<FeedItem> data) throws Exception {
        return new SearchPage(response.currentPage, response.totalPages, response.topicPages, data, response.getTopicsOrdered());
    }

    private ObservableSource topicPageResult(Language lang, Country country, SearchResponse response) throws Exception {
        return loadNewsCards(lang, country, response).map(data -> buildTopicPage(response, data));
    }

    /**
     * Wraps each MetadataItem as NewsData, saves the raw news, loads the news data and then builds
     * feed items. These steps run in sequence, and an error in any of them ends the stream. A null
     * news list gives an empty NewsData list.
     */
    private Observable<List<FeedItem>> loadNewsCards(Language lang, Country country, SearchResponse response) {
        List<NewsData> sessions = new ArrayList<>();
        if (response.getNews() != null) {
            for (MetadataItem item : response.getNews()) {
                sessions.add(new NewsData(item));
            }
        }
        return preferences.saveNews(response.getNews(), lang, country, true)
                .andThen(topicStore.loadNewsData(sessions))
                .andThen(fetchMetadataCards(response.getNews(), lang, country));
    }

    /**
     * Converts the metadata to ALL_NEWS records, saves them as tags and turns what that save emits
     * into feed items.
     */
    private Observable<List<FeedItem>> fetchMetadataCards(List<MetadataItem> metadata, Language lang, Country country) {
        return localCache.saveTagsAsync(MetadataItem.convert(metadata, FeedType.ALL_NEWS, lang, country))
                .flatMap(this::toNewsCards);
    }

    /**
     * Fetches remote live cards for the language, converts them and saves them before they are
     * emitted.
     */
    private Observable<List<LiveCard>> fetchHomeCards(Language lang) {
        return api.getLiveCards(lang.getCode())
                .map(LiveCardsResponse::convert)
                .flatMap(cards -> refreshCards(lang, cards));
    }

    /**
     * Reads stored topics. A read error becomes an empty list, which fillEmptyTopics may replace
     * with the defaults.
     */
    private Observable<List<TrendingTopic>> fetchSuggestedTopics(Language lang, Country country) {
        return newsRepository.getTopics(lang, country)
                .onErrorReturnItem(new ArrayList<>())
                .map(topics -> fillEmptyTopics(lang, country, topics));
    }

    /**
     * A failed network call becomes an empty response, so this section still emits the stored
     * topics.
     */
    private Observable<List<TrendingTopic>> fetchTrendingSection(Language lang, Country country) {
        return api.getTrendingTopics(country.getCode(), lang.getCode())
                .onErrorReturnItem(new TrendingTopics())
                .map(response -> extractTrending(lang, country, response))
                .flatMap(topics -> loadTrendingTopics(lang, country, topics));
    }

    /**
     * Same flow as fetchTrendingSection, but using the user-preferences endpoint.
     */
    private Observable<List<TrendingTopic>> fetchPreferenceSection(Language lang, Country country) {
        return api.getUserPreferences(lang.getCode())
                .onErrorReturnItem(new UserPreferencesResponse())
                .map(response -> trendingFromPreferences(lang, country, response))
                .flatMap(topics -> loadPreferenceTopics(lang, country, topics));
    }

    /**
     * Returns the raw response for the session's country and language, unlike searchNewsPage,
     * which builds feed cards.
     */
    public Observable<SearchResponse> searchNews(String query, int page, String subCategory) {
        return api.search(session.getRegion().getCode(), session.getTenant().getCode(), query, page, subCategory);
    }

    /**
     * Maps stored recent searches to their query strings, keeping the stored order.
     */
    public Observable<List<String>> fetchSearchHistory() {
        return newsRepository.getRecentSearches().map(SearchRepository::toSuggestionNames);
    }

    private ObservableSource toNewsCards(List models) throws Exception {
        return preferences.buildFeedWithDefaults(models, FeedType.ALL_NEWS);
    }

    private static boolean isNotEmpty(List data) throws Exception {
        return !data.isEmpty();
    }

    private static List trendingFromPreferences(Language lang, Country country, UserPreferencesResponse response) throws Exception {
        return response.getTrendingTopics(lang, country);
    }

    /**
     * Adapter that lets searchPaged's concatMap pass the boxed page number.
     */
    private ObservableSource<SearchPage> searchPage(String query, String category, Language lang, Country country, Integer page) throws Exception {
        return searchNewsPage(query, page, category, lang, country);
    }

    public Observable<SearchDistrictResponse> searchDistricts(Language lang, SearchDistrictRequest request) {
        return api.searchDistricts(lang.getCode(), request);
    }

    /**
     * Delegates to the news repository's reset.
     */
    public Completable loadPreferences() {
        return newsRepository.reset();
    }

    /**
     * Searches for the given country and language and turns the response into a SearchPage of feed
     * items.
     */
    public Observable<SearchPage> searchNewsPage(String query, int page, String subCategory, Language lang, Country country) {
        return api.searchNews(country.getCode(), lang.getCode(), query, page, subCategory)
                .flatMap(response -> pageWithTopics(lang, country, response));
    }

    /**
     * Topic search whose page total comes from newsPages.
     */
    public Observable<SearchPage> searchTopicCards(String topicName, String sortType, Language lang, Country country) {
        return api.searchTopic(country.getCode(), lang.getCode(), topicName, sortType)
                .flatMap(response -> newsPageResult(lang, country, response));
    }

    /**
     * Requests pages 1 through pageCount one after another and reduces them into a single page.
     * For example, pageCount 3 yields one SearchPage with the items of pages 1 to 3 in order and
     * the counters from page 3. A pageCount of 0 emits nothing, and a negative value makes range
     * throw.
     */
    public Observable<SearchPage> searchPaged(String query, int pageCount, String subCategory, Language lang, Country country) {
        return Observable.range(1, pageCount)
                .concatMap(page -> searchPage(query, subCategory, lang, country, page))
                .reduce((accumulated, current) -> mergePages(current, accumulated))
                .toObservable();
    }

    /**
     * Search filtered by publisher and date; the page is built as in buildTopicPage.
     */
    public Observable<SearchPage> searchWithFilters(String query, int page, String subCategory, String publisher, String date, Language lang, Country country) {
        return api.searchFiltered(country.getCode(), lang.getCode(), query, page, publisher, date)
                .flatMap(response -> topicPageResult(lang, country, response));
    }

    /**
     * Saves the query with the current time and a null id.
     */
    public Completable saveSearchQuery(String query) {
        NewsRecentSearch search = new NewsRecentSearch(null, query, System.currentTimeMillis());
        return newsRepository.saveRecentSearch(search);
    }

    /**
     * Returns suggestions for the session's country and language.
     */
    public Observable<AutoSuggestResponse> autoSuggest(String query) {
        return api.autoSuggest(session.getRegion().getCode(), session.getTenant().getCode(), query);
    }

    /**
     * Emits the stored cards first, then the network cards; concat subscribes to the network
     * source only after the store read completes.
     */
    public Observable<List<LiveCard>> fetchLiveCards(Language lang) {
        return Observable.concat(newsRepository.getLiveCards(lang), fetchHomeCards(lang));
    }

    /**
     * Subscribes to the stored, trending and preference sources in that order, each after the
     * previous one completes, and drops empty lists. A subscriber can therefore receive up to
     * three lists.
     */
    public Observable<List<TrendingTopic>> loadAllSections(Language lang, Country country) {
        return Observable.concat(fetchSuggestedTopics(lang, country), fetchTrendingSection(lang, country), fetchPreferenceSection(lang, country))
                .filter(SearchRepository::isNotEmpty);
    }

    /**
     * Holds the result of one or more search pages. Its fields are package-private so that
     * mergePages can update them.
     */
    public static class SearchPage {
        int currentPage = 0;
        int totalPages = 0;
        int topicPages = 0;
        List<FeedItem> items = new ArrayList<>();
        List<Topic> topics;

        public SearchPage(int currentPage, int totalPages, int topicPages, List<FeedItem> items, List<Topic> topics) {
            this.currentPage = currentPage;
            this.totalPages = totalPages;
            this.topicPages = topicPages;
            this.items = items;
            this.topics = topics;
        }

        /**
         * Creates an empty page with zero counters and empty item and topic lists. The full
         * constructor instead keeps whatever lists it is given.
         */
        public SearchPage() {
            topics = new ArrayList<>();
        }

        public List<FeedItem> getItems() {
            return items;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public List<Topic> getTopics() {
            return topics;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public int getTopicPages() {
            return topicPages;
        }
    }
}
