/*
 * Static setters that assign a SyncScheduler and AppPreferences into BootReceiver's
 * package-private fields from outside the class.
 */
package com.braletor.app.receivers;

import app.notification.AppPreferences;
import sync.SyncScheduler;

public final class BootReceiverInjector {
    public static void setSyncScheduler(BootReceiver receiver, SyncScheduler syncScheduler) {
        receiver.syncScheduler = syncScheduler;
    }

    public static void setAppPreferences(BootReceiver receiver, AppPreferences appPreferences) {
        receiver.appPreferences = appPreferences;
    }
}
