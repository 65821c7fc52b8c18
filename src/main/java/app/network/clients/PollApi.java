package app.network.clients;

import com.braletor.app.network.models.parse.GcmPollResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * Notifications fetched by polling, for devices that miss pushes.
 */
public interface PollApi {
    @GET("notifications/poll")
    Observable<List<GcmPollResponse>> fetchPollResponses();
}
