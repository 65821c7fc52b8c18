/*
 * Declares the news calls. Several feeds come in pairs: one method loads the first page, and a
 * second adds news_offset for later pages, with max_limit setting the page size. The Language and
 * Country parameters are sent as codes when the service comes from ApiFactory.create.
 */
package app.network.clients;

import com.braletor.app.network.models.ads.AdFallbackResponse;
import com.braletor.app.network.models.news.InboxRequest;
import com.braletor.app.network.models.news.InvalidateRequest;
import com.braletor.app.network.models.news.MetadataResponse;
import com.braletor.app.network.models.news.NewsFromApi;

import app.model.Article;
import app.model2.Country;
import app.model2.Language;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The news service: feeds by type (region and language codes, page size, the last page's
 * min_news_id as offset), single stories, the my-feed inbox, ad fallbacks and reports.
 */
public interface NewsApi {
    /**
     * language and country pass through ApiFactory's code converter, so they are sent as codes
     * rather than as toString output.
     */
    @GET("news/article")
    Observable<Article> fetchNewsPage(@Query("content") String content, @Query("language") Language language, @Query("region") Country country);

    @GET("news/ad-fallback/{language}/{unit}")
    Observable<AdFallbackResponse> fetchAdFallback(@Path("language") String language, @Path("unit") String unitPath);

    /**
     * Retrofit encodes the id into the path and throws if it is null.
     */
    @GET("news/article/{id}")
    Observable<Article> fetchNewsDetail(@Path("id") String feedId);

    @GET("news/{hash_id}")
    Observable<NewsFromApi> fetchNewsFromApi(@Path("hash_id") String hashId);

    /**
     * Each header map entry becomes a request header alongside the posted payload.
     */
    @POST("news/report")
    Completable submitReport(@HeaderMap Map<String, String> headers, @Body String payload);

    @POST("news/invalidate")
    Completable invalidateCache(@Query("region") String region, @Query("language") String language, @Body InvalidateRequest request);

    /**
     * First page of all news; fetchMetadataWithToken loads the following pages.
     */
    @GET("news/feed/all_news")
    Observable<MetadataResponse> fetchMetadata(@Query("region") String region, @Query("language") String language, @Query("max_limit") int pageSize);

    /**
     * Retrofit drops a query parameter whose value is null, so a null offset makes this the same
     * request as fetchMetadata.
     */
    @GET("news/feed/all_news")
    Observable<MetadataResponse> fetchMetadataWithToken(@Query("region") String region, @Query("language") String language, @Query("max_limit") int pageSize, @Query("news_offset") String offset);

    /**
     * reload is sent as "true" or "false"; the inbox request goes in the body.
     */
    @POST("news/feed/my_feed")
    Observable<MetadataResponse> fetchInbox(@Query("region") String region, @Query("language") String language, @Query("reload") boolean reload, @Body InboxRequest request);

    @GET("news/feed/top_stories")
    Observable<MetadataResponse> fetchMetadataPage(@Query("region") String region, @Query("language") String language, @Query("max_limit") int pageSize);

    /**
     * Later pages of top stories, using the offset from the previous page as news_offset.
     */
    @GET("news/feed/top_stories")
    Observable<MetadataResponse> fetchMetadataPageToken(@Query("region") String region, @Query("language") String language, @Query("max_limit") int pageSize, @Query("news_offset") String offset);

    /**
     * The trending feed has no offset variant here, so only its first page can be fetched.
     */
    @GET("news/feed/trending")
    Observable<MetadataResponse> fetchMetadataFallback(@Query("region") String region, @Query("language") String language, @Query("max_limit") int pageSize);
}
