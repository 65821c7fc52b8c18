/*
 * Handles boot and locked-boot broadcasts by injecting its fields and scheduling sync, but only
 * once onboarding is completed. A null intent or any other action returns before injection.
 */
package com.braletor.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.braletor.app.application.InShortsApp;

import app.notification.AppPreferences;
import sync.SyncScheduler;

public class BootReceiver extends BroadcastReceiver {
    AppPreferences appPreferences;
    SyncScheduler syncScheduler;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;

        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && !Intent.ACTION_LOCKED_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }

        InShortsApp.getInstance().getAppComponent().injectBootReceiver(this);

        // Any exception from reading preferences or scheduling is swallowed, so the broadcast
        // finishes without scheduling.
        try {
            if (appPreferences.isOnboardingCompleted())
                syncScheduler.schedule();
        } catch (Exception ignored) {

        }
    }

}
