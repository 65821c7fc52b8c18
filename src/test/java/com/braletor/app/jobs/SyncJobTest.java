package com.braletor.app.jobs;

import static org.junit.Assert.assertEquals;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import android.content.Context;

import app.notification.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {

    @Test
    public void syncJobRunsThroughWorkManager() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        Context app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new androidx.work.Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        new AppPreferences(app).setOnboardingCompleted(true);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncJob.class).build();
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueue(request).getResult().get();
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(request.getId());
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.getId()).get().getState());
        stubserver.NewsServer.stop();
    }
}
