/*
 * Thin client over UserService for metadata, login and logout, device and location registration,
 * and syncing metadata and tags. It returns the service's Observable or Completable unchanged.
 * Methods that take a Language send only its code, so the language must not be null.
 */
package app.network.clients;

import app.model2.Language;
import app.network.api.UserService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import com.braletor.app.network.models.districts.DistrictNetwork;
import com.braletor.app.network.models.user_service.DeviceRegRequest;
import com.braletor.app.network.models.user_service.DeviceRegResponse;
import com.braletor.app.network.models.user_service.FetchMetaRequest;
import com.braletor.app.network.models.user_service.FetchMetaResponse;
import com.braletor.app.network.models.user_service.LoginRequest;
import com.braletor.app.network.models.user_service.RegisterLocationRequest;
import com.braletor.app.network.models.user_service.SyncMetaRequest;
import com.braletor.app.network.models.user_service.SyncTagsRequest;

public class UserServiceClient {
    private final UserService service;

    public UserServiceClient(UserService service) {
        this.service = service;
    }

    public Observable<FetchMetaResponse> fetchMeta(Language language, FetchMetaRequest request) {
        return service.fetchMeta(language.getCode(), request);
    }

    public Completable login(LoginRequest request) {
        return service.login(request);
    }

    public Completable logout() {
        return service.logout();
    }

    public Observable<DeviceRegResponse> registerDevice(DeviceRegRequest request) {
        return service.registerDevice(request);
    }

    /**
     * Registers a location and emits the district that the service returns.
     */
    public Observable<DistrictNetwork> registerLocation(RegisterLocationRequest model) {
        return service.registerLocation(model);
    }

    public Completable syncMeta(Language language, SyncMetaRequest request) {
        return service.syncMeta(language.getCode(), request);
    }

    public Completable syncTags(Language language, SyncTagsRequest request) {
        return service.syncTags(language.getCode(), request);
    }

}
