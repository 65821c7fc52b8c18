/*
 * Tracks internet state across connectivity and Wi-Fi broadcasts as a three-valued status: -1
 * means no network info, 0 means not connected and 1 means connected. Each reading is compared
 * with the last status stored in preferences, and only a change is saved. A change away from a
 * stored -1 triggers a resync; other changes go to an empty handler.
 */
package com.braletor.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.braletor.app.application.InShortsApp;

import app.notification.AppPreferences;
import app.notification.EventSubject;
import sync.SyncScheduler;
import app.util.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    EventSubject networkState;
    AppPreferences appPreferences;
    SyncScheduler syncScheduler;
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;

        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && !WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }

        InShortsApp.getInstance().getAppComponent().injectNetworkChangeReceiver(this);

        int savedInternet = appPreferences.getLastInternetEventStatus();
        // Any negative stored value collapses to -1. For example, a stored -5 compared with a
        // fresh no-info reading of -1 counts as no change.
        savedInternet = savedInternet >= 0 ? savedInternet : -1;

        // -1: no network info, 1 or 0 otherwise
        NetworkInfo info = NetworkUtils.getNetworkInfo(context);
        int info_internet = NetworkUtils.isAvailable(info)
                ? (NetworkUtils.isConnected(info) ? 1 : 0)
                : -1;

        if (info_internet != savedInternet) {
            appPreferences.setLastInternetEventStatus(info_internet);
            // Going from -1 to 0 also resyncs, not just going from -1 to 1.
            if (savedInternet < 0) {
                resyncOnConnect(context);
            } else {
                onConnectionChanged(context);
            }
        }
    }

    private void onConnectionChanged(Context context) {
    }

    private void resyncOnConnect(Context context) {
        syncScheduler.resync();
    }

}
