/*
 * Declares the search service calls. Live cards, topics and user preferences are GETs keyed by
 * language (topics also by region); searches, topic lookups and suggestions are paged or keyed
 * GETs. District search is the only POST.
 */
package app.network.clients;

import com.braletor.app.network.models.districts.SearchDistrictRequest;
import com.braletor.app.network.models.districts.SearchDistrictResponse;
import com.braletor.app.network.models.districts.UserPreferencesResponse;
import com.braletor.app.network.models.search.AutoSuggestResponse;
import com.braletor.app.network.models.search.LiveCardsResponse;
import com.braletor.app.network.models.search.SearchResponse;
import com.braletor.app.network.models.search.TrendingTopics;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Search, suggestions, topics, live cards, the user's preferred topics and districts.
 */
public interface SearchApi {
    /**
     * Only language is sent; live cards take no region.
     */
    @GET("search/live-cards")
    Observable<LiveCardsResponse> getLiveCards(@Query("language") String language);

    @GET("search/trending-topics")
    Observable<TrendingTopics> getTrendingTopics(@Query("region") String region, @Query("language") String language);

    @GET("search/user-preferences")
    Observable<UserPreferencesResponse> getUserPreferences(@Query("language") String language);

    /**
     * A null subCategory leaves out the category parameter, because Retrofit skips null query
     * values.
     */
    @GET("search")
    Observable<SearchResponse> search(@Query("region") String region, @Query("language") String language, @Query("query") String query, @Query("page") int page, @Query("category") String subCategory);

    @POST("districts/search")
    Observable<SearchDistrictResponse> searchDistricts(@Query("language") String language, @Body SearchDistrictRequest request);

    /**
     * searchNews and searchFiltered hit the same path. This one sends free text as query;
     * searchFiltered sends a tag and type instead. search_id ties follow-up pages to one search
     * and is dropped when null.
     */
    @GET("search/news")
    Observable<SearchResponse> searchNews(@Query("region") String region, @Query("language") String language, @Query("query") String query, @Query("page") int page, @Query("search_id") String searchId);

    /**
     * No page parameter, so a topic search returns a single page.
     */
    @GET("search/topic")
    Observable<SearchResponse> searchTopic(@Query("region") String region, @Query("language") String language, @Query("query") String query, @Query("search_id") String searchId);

    @GET("search/news")
    Observable<SearchResponse> searchFiltered(@Query("region") String region, @Query("language") String language, @Query("tag") String tag, @Query("page") int page, @Query("type") String type, @Query("search_id") String searchId);

    /**
     * Suggestions for partly typed text, scoped by region and language.
     */
    @GET("search/suggest")
    Observable<AutoSuggestResponse> autoSuggest(@Query("region") String region, @Query("language") String language, @Query("query") String query);
}
