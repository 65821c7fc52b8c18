package scheduler;

import android.text.TextUtils;

import app.feed.GcmRegistrar;
import app.notification.AppPreferences;
import app.util.Logger;

import io.reactivex.schedulers.Schedulers;

/**
 * Sends the stored push token to the server (FcmListenerService.tokenManager) and records the
 * registration: its object id and the time it was sent.
 */
public class RunIcon {
    private final AppPreferences preferences;
    private final GcmRegistrar registrar;

    public RunIcon(AppPreferences preferences, GcmRegistrar registrar) {
        this.preferences = preferences;
        this.registrar = registrar;
    }

    /** Registers the token that onNewToken has just stored; does nothing while there is none. */
    public void s() {
        String token = preferences.getFcmRegistrationToken();
        if (TextUtils.isEmpty(token)) return;
        registrar.register(token, "fcm")
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    preferences.setGcmRegistrationObjectId(response.getObjectId());
                    preferences.setGcmTokenSentToServerTime(System.currentTimeMillis());
                }, e -> Logger.logErrorWithThrowable("RunIcon", "push token registration failed", e));
    }
}
