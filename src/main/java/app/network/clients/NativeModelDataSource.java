/*
 * Fetches one native story object, with its id placed in the URL path.
 */
package app.network.clients;

import com.braletor.app.network.models.native_object.NativeModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Native story objects by id.
 */
public interface NativeModelDataSource {
    @GET("native/{id}")
    Observable<NativeModel> loadNativeModel(@Path("id") String pkgId);
}
