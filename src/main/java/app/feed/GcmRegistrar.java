/*
 * Registers the device's push token with the backend through GcmApi. Both methods read language,
 * country and device id from preferences and build the same RegisterGcmRequest. They differ only
 * in whether an auth token is also sent.
 */
package app.feed;

import io.reactivex.Observable;

import com.braletor.app.network.models.parse.RegisterGcmRequest;
import com.braletor.app.network.models.parse.RegisterGcmResponse;

import app.notification.AppPreferences;

import app.network.clients.GcmApi;

import app.model2.Country;
import app.model2.Language;

public class GcmRegistrar {

    private final AppPreferences session;
    private final GcmApi gcmApi;

    public GcmRegistrar(AppPreferences session, GcmApi gcmApi) {
        this.session = session;
        this.gcmApi = gcmApi;
    }

    /**
     * The country code is passed as a separate argument, while the language code goes inside the
     * request body along with the device id, token and source.
     */
    public Observable<RegisterGcmResponse> register(String fcmToken, String source) {
        Language lang = session.getTenant();
        Country country = session.getRegion();
        String deviceId = session.getDeviceId();

        RegisterGcmRequest request = new RegisterGcmRequest(deviceId, fcmToken, source, lang.getCode());
        return gcmApi.register(country.getCode(), request);
    }

    /**
     * Sends the same request as register through the endpoint that also takes authToken.
     */
    public Observable<RegisterGcmResponse> registerWithToken(String authToken, String fcmToken, String source) {
        Language lang = session.getTenant();
        Country country = session.getRegion();
        String deviceId = session.getDeviceId();

        RegisterGcmRequest request = new RegisterGcmRequest(deviceId, fcmToken, source, lang.getCode());
        return gcmApi.registerWithToken(country.getCode(), authToken, request);
    }
}
