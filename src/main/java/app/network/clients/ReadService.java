package app.network.clients;

import com.braletor.app.network.models.news.ReadNewsRequest;

import io.reactivex.Completable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Read state: the stories and cards the user has read.
 */
public interface ReadService {
    @POST("news/read")
    Completable markRead(@Query("region") String region, @Query("language") String language, @Body ReadNewsRequest request);
}
