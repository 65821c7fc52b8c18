/*
 * Fetches news stories for a set of hash ids posted in the body, scoped by region and language
 * query values.
 */
package app.network.clients;

import com.braletor.app.network.models.news.HashIds;
import com.braletor.app.network.models.news.NewsResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * News stories and custom cards by their hash ids.
 */
public interface BottomBarListener {
    @POST("news/by-ids")
    Observable<NewsResponse> fetchNewsResponse(@Query("region") String region, @Query("language") String language, @Body HashIds ids);
}
