/*
 * Declares the two configuration calls: a GET of the remote config and a POST that sends a
 * bucketing request and returns the device's bucket.
 */
package app.network.clients;

import com.braletor.app.network.models.bucketing.BucketingRequest;
import com.braletor.app.network.models.bucketing.BucketingResponse;
import com.braletor.app.network.models.config.ConfigModel;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The remote app config and the device's layout bucket.
 */
public interface ConfigClient {
    @GET("config")
    Observable<ConfigModel> fetchConfig();

    /**
     * Emits the bucketing response for the posted request; nothing here caches it.
     */
    @POST("config/bucketing")
    Observable<BucketingResponse> fetchBucketing(@Body BucketingRequest request);
}
