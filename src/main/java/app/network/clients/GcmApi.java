/*
 * Registers a push token for a region; the two methods post the same body to the same path.
 */
package app.network.clients;

import com.braletor.app.network.models.parse.RegisterGcmRequest;
import com.braletor.app.network.models.parse.RegisterGcmResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Registers the device's push token.
 */
public interface GcmApi {
    @POST("device/push-token")
    Observable<RegisterGcmResponse> register(@Query("region") String region, @Body RegisterGcmRequest request);

    /**
     * Same call as register plus an X-AUTH-TOKEN header; Retrofit omits the header when authToken
     * is null.
     */
    @POST("device/push-token")
    Observable<RegisterGcmResponse> registerWithToken(@Query("region") String region, @Header("X-AUTH-TOKEN") String authToken, @Body RegisterGcmRequest request);
}
