package app.network.clients;

import com.braletor.app.network.models.user_service.NewsEventsRequest;
import com.braletor.app.network.models.user_service.NewsEventsResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Likes and bookmarks: sends the user's changes and returns the stored ones, page by page.
 */
public interface EventsApi {
    @POST("user/{uuid}/events")
    Observable<NewsEventsResponse> getEvents(@Path("uuid") String uuid, @Body NewsEventsRequest request);
}
