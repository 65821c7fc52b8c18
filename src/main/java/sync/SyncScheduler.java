package sync;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.braletor.app.jobs.SyncJob;

import java.util.concurrent.TimeUnit;

/**
 * Puts SyncJob on WorkManager: the periodic run under the unique name "SyncJob" (the one the
 * Application enqueues at start) and an immediate run under "SyncJobNow". Both need a network.
 */
public class SyncScheduler {
    private final Context context;

    public SyncScheduler(Context context) {
        this.context = context;
    }

    private static Constraints networkConstraints() {
        return new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
    }

    /** Keeps a periodic sync that is already scheduled, else schedules one every 20 minutes. */
    public void schedule() {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(SyncJob.class, 20, TimeUnit.MINUTES)
                .setConstraints(networkConstraints())
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("SyncJob", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /** Called when a sync has run: makes sure the next periodic run stays scheduled. */
    public void scheduleNext() {
        schedule();
    }

    /** Syncs now (as soon as a network is there), replacing an immediate sync still waiting. */
    public void resync() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncJob.class)
                .setConstraints(networkConstraints())
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork("SyncJobNow", ExistingWorkPolicy.REPLACE, request);
    }

    public void requestSync() {
        resync();
    }
}
