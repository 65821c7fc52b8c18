/*
 * Assigns FcmListenerService's four package-visible dependency fields through static setters, one
 * per field, so they can be filled without a constructor.
 */
package com.braletor.app.fcm;

import app.feed.ReadHistoryRepository;
import app.notification.AppPreferences;
import app.notification.NewsNotifier;
import scheduler.RunIcon;

/**
 * Sets the dependency fields of {@link FcmListenerService}.
 */
public final class FcmListenerInjector {

    /**
     * Replaces whatever the field held before; the value is not checked for null.
     */
    public static void injectTokenManager(FcmListenerService fcmListenerService, RunIcon tokenManager) {
        fcmListenerService.tokenManager = tokenManager;
    }

    public static void injectTokenRepository(FcmListenerService fcmListenerService, AppPreferences tokenRepository) {
        fcmListenerService.tokenRepository = tokenRepository;
    }

    public static void injectNotificationManager(FcmListenerService fcmListenerService, ReadHistoryRepository notificationManager) {
        fcmListenerService.notificationManager = notificationManager;
    }

    public static void injectNotificationSettings(FcmListenerService fcmListenerService, NewsNotifier notificationSettings) {
        fcmListenerService.notificationSettings = notificationSettings;
    }

}
