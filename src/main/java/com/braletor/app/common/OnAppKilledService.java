/*
 * Service that applies the splash-launcher state when the app's task is swiped away or the service
 * is destroyed. onCreate injects its two fields from the application component, so InShortsApp
 * must already exist. START_NOT_STICKY keeps the system from restarting it after it is killed, and
 * onBind returns null, so it cannot be bound.
 */
package com.braletor.app.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.analytics.AnalyticsManager;
import app.notification.AppPreferences;
import app.util.Utilities;

import com.braletor.app.application.InShortsApp;

public class OnAppKilledService extends Service {

    AnalyticsManager activityTracker;

    AppPreferences userSession;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        Utilities.applySplashLauncherState(getApplicationContext(), userSession, activityTracker);
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Utilities.applySplashLauncherState(getApplicationContext(), userSession, activityTracker);
        // stopSelf leads on to onDestroy, which applies the same state once more.
        stopSelf();
    }
}
