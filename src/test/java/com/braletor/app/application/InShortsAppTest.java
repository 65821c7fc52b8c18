/*
 * Checks that once Robolectric has created the application, its component, preferences and
 * view-model factory are set, and that the unique work named PollJob and the one named SyncJob
 * each have exactly one entry, in the ENQUEUED state.
 */
package com.braletor.app.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InShortsAppTest {

    @Test
    public void startInjectsTheGraphAndEnqueuesBothPeriodicJobs() throws Exception {
        InShortsApp app = (InShortsApp) RuntimeEnvironment.getApplication();

        assertNotNull(app.getAppComponent());
        assertNotNull(app.getPreferences());
        assertNotNull(app.getViewModelFactory());
        WorkManager workManager = WorkManager.getInstance(app);
        for (String name : new String[] {"PollJob", "SyncJob"}) {
            // get() blocks on the query's future; the name passed to each assertion tells which
            // job failed.
            List<WorkInfo> work = workManager.getWorkInfosForUniqueWork(name).get();
            assertEquals(name, 1, work.size());
            assertEquals(name, WorkInfo.State.ENQUEUED, work.get(0).getState());
        }
    }
}
