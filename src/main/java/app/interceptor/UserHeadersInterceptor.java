/*
 * OkHttp interceptor that adds user-related headers: auth token, signed-in user credentials,
 * device type and name, and a sync flag. Each value is read from AppPreferences or the screen size
 * on every request before the request proceeds.
 */
package app.interceptor;

import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.braletor.app.application.InShortsApp;

import app.notification.AppPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.util.StringUtils;
import app.util.Logger;

public class UserHeadersInterceptor
        implements Interceptor {
    private final AppPreferences preferences;

    public UserHeadersInterceptor(AppPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        String authToken = preferences.getAuthToken();
        if (!TextUtils.isEmpty(authToken)) {
            builder.addHeader("X-AUTH-TOKEN", authToken);
        }

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // A null instance is only logged; the user id and token headers are then skipped below.
        if (firebaseAuth == null) {
            Logger.logErrorWithThrowable("UserServiceInterceptor", "FirebaseAuth instance null", new NullPointerException("FirebaseAuth instance null"));
        }

        FirebaseUser firebaseUser = firebaseAuth == null?null:firebaseAuth.getCurrentUser();
        // The Firebase user only gates these headers; the id and token that are sent come from
        // preferences. Both must be non-empty, or neither is added.
        if (firebaseUser != null) {
            String userId = preferences.getFirebaseUserId();
            String userToken = preferences.getFirebaseUserToken();
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)) {
                builder.addHeader("X-USER-ID", userId);
                builder.addHeader("X-USER-TOKEN", userToken);
            }
        }

        // A shortest screen side of 600 dp or more counts as Tablet, so 599.5 gives Phone.
        int deviceType = InShortsApp.getScreenShortDp() >= 600.0F ? 1 : 0;
        builder.addHeader("X-DEVICE-TYPE", deviceType != 0 ? "Tablet" : "Phone");

        String deviceName = preferences.getDeviceName();
        // Uses the same printable-ASCII guard as the Android ID, since OkHttp rejects other header
        // characters.
        if (!TextUtils.isEmpty(deviceName) && StringUtils.isPrintableAscii(deviceName)) {
            builder.addHeader("X-DEVICE-NAME", deviceName);
        }

        // Always sends "true".
        builder.addHeader("X-SYNC-ENABLED", Boolean.TRUE.toString());

        return chain.proceed(builder.build());
    }
}
