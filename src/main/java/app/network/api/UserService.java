/*
 * Declares the user endpoints as Retrofit POST calls: meta fetch and sync, login and logout,
 * device and location registration, and tag sync. Completable calls report only success or
 * failure, while Observable calls emit the parsed response body.
 */
package app.network.api;

import com.braletor.app.network.models.districts.DistrictNetwork;
import com.braletor.app.network.models.user_service.DeviceRegRequest;
import com.braletor.app.network.models.user_service.DeviceRegResponse;
import com.braletor.app.network.models.user_service.FetchMetaRequest;
import com.braletor.app.network.models.user_service.FetchMetaResponse;
import com.braletor.app.network.models.user_service.LoginRequest;
import com.braletor.app.network.models.user_service.RegisterLocationRequest;
import com.braletor.app.network.models.user_service.SyncMetaRequest;
import com.braletor.app.network.models.user_service.SyncTagsRequest;

import io.reactivex.Completable;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user service: device registration, sign-in, location and the sync of likes, bookmarks and tags.
 */
public interface UserService {
    /**
     * language is a plain String sent as is, unlike the Language-typed parameters elsewhere, which
     * pass through the code converter.
     */
    @POST("user/meta/fetch")
    Observable<FetchMetaResponse> fetchMeta(@Query("language") String language, @Body FetchMetaRequest request);

    @POST("user/login")
    Completable login(@Body LoginRequest request);

    /**
     * Sends a POST with no request body; any response body is ignored.
     */
    @POST("user/logout")
    Completable logout();

    @POST("user/device")
    Observable<DeviceRegResponse> registerDevice(@Body DeviceRegRequest request);

    /**
     * Emits the district the server resolves for the posted location.
     */
    @POST("user/location")
    Observable<DistrictNetwork> registerLocation(@Body RegisterLocationRequest model);

    /**
     * Completes with no data; an HTTP error status arrives as an error on the Completable.
     */
    @POST("user/meta/sync")
    Completable syncMeta(@Query("language") String language, @Body SyncMetaRequest request);

    @POST("user/tags/sync")
    Completable syncTags(@Query("language") String language, @Body SyncTagsRequest request);
}
