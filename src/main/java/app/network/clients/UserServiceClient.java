package app.network.clients;

import app.model2.Language;
import app.network.api.UserService;

import ba.b_2;
import ba.j_2;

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

    public j_2<FetchMetaResponse> fetchMeta(Language language, FetchMetaRequest request) {
        return service.fetchMeta(language.getCode(), request);
    }

    public b_2 login(LoginRequest request) {
        return service.login(request);
    }

    public b_2 logout() {
        return service.logout();
    }

    public j_2<DeviceRegResponse> registerDevice(DeviceRegRequest request) {
        return service.registerDevice(request);
    }

    public j_2<DistrictNetwork> registerLocation(RegisterLocationRequest model) {
        return service.registerLocation(model);
    }

    public b_2 syncMeta(Language language, SyncMetaRequest request) {
        return service.syncMeta(language.getCode(), request);
    }

    public b_2 syncTags(Language language, SyncTagsRequest request) {
        return service.syncTags(language.getCode(), request);
    }

}
