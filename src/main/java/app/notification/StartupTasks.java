package app.notification;

import java.util.concurrent.TimeUnit;

import scheduler.RunIcon;

/**
 * Work done once per app start: the push token is sent to the server again when the last send is
 * older than the configured gap (getGcmUpdateGapHours).
 */
public class StartupTasks {
    private final AppPreferences preferences;
    private final RunIcon tokenManager;

    public StartupTasks(AppPreferences preferences, RunIcon tokenManager) {
        this.preferences = preferences;
        this.tokenManager = tokenManager;
    }

    public void start() {
        long sinceLastSend = System.currentTimeMillis() - preferences.getGcmTokenSentToServerTime();
        if (sinceLastSend >= TimeUnit.HOURS.toMillis(preferences.getGcmUpdateGapHours())) {
            tokenManager.s();
        }
    }
}
