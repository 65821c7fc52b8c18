/*
 * Static setters that write a SyncScheduler, AppPreferences and EventSubject directly into
 * NetworkChangeReceiver's package-private fields, each overwriting any earlier value.
 */
package com.braletor.app.receivers;

import app.notification.AppPreferences;
import app.notification.EventSubject;
import sync.SyncScheduler;

public final class NetworkChangeReceiverInjector {
    public static void setSyncScheduler(NetworkChangeReceiver receiver, SyncScheduler syncScheduler) {
        receiver.syncScheduler = syncScheduler;
    }

    public static void setAppPreferences(NetworkChangeReceiver receiver, AppPreferences appPreferences) {
        receiver.appPreferences = appPreferences;
    }

    public static void setNetworkState(NetworkChangeReceiver receiver, EventSubject networkState) {
        receiver.networkState = networkState;
    }
}
