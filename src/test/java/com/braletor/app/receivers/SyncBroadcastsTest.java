/*
 * Calls BootReceiver and NetworkChangeReceiver directly with the application as context and checks
 * that each leaves its own unique work enqueued, "SyncJob" and "SyncJobNow". Any "SyncJob" left
 * from earlier is cancelled first so it cannot satisfy the first check. Onboarding is marked
 * complete before either broadcast.
 */
package com.braletor.app.receivers;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.braletor.app.application.InShortsApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncBroadcastsTest {

    @Test
    public void bootAndNetworkReturnScheduleASync() throws Exception {
        InShortsApp app = (InShortsApp) RuntimeEnvironment.getApplication();
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.cancelUniqueWork("SyncJob").getResult().get();
        new app.notification.AppPreferences(app).setOnboardingCompleted(true);

        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(enqueued(workManager, "SyncJob"));

        // -1 is stored: the last network event had no network info, so any state is a return.
        new app.notification.AppPreferences(app).setLastInternetEventStatus(-1);
        new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(enqueued(workManager, "SyncJobNow"));
    }

    /**
     * True if any WorkInfo under the name is ENQUEUED; no work, or work already running or
     * finished, gives false.
     */
    private static boolean enqueued(WorkManager workManager, String name) throws Exception {
        for (WorkInfo info : workManager.getWorkInfosForUniqueWork(name).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) return true;
        }
        return false;
    }
}
