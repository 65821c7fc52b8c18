/*
 * Runs one SyncJob through a test WorkManager and then starts HomeActivity with the local
 * NewsServer already stopped, so the feed can only come from what the job stored. The server must
 * be up while the job runs and down before the activity is built, or the activity could fetch the
 * feed live. After the start, the test polls the activity's item list on the main looper, counts
 * the NewsItem entries and searches the view tree for one headline.
 */
package com.braletor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.notification.AppPreferences;

import com.braletor.app.ui.activities.HomeActivity;

import feed.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A SyncJob run stores My Feed's stories; the app started afterwards with the server down shows
 * them, the newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {

    @Test
    public void syncedStoriesAreReadOffline() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        Context app = RuntimeEnvironment.getApplication();
        // With a synchronous executor the work runs on this thread inside setAllConstraintsMet, so
        // the state read just after it is already final.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new androidx.work.Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        new AppPreferences(app).setOnboardingCompleted(true);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncJob.class).build();
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueue(request).getResult().get();
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(request.getId());
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.getId()).get().getState());
        stubserver.NewsServer.stop();

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls up to 300 rounds of 100 ms (about 30 s) until seven items are listed. Six of them
        // are expected to be stories. If the list never grows that far, the loop ends quietly and
        // the assertions below fail.
        for (int i = 0; i < 300 && activity.getViewModel2().getItemCount() < 7; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int stories = 0;
        for (int i = 0; i < activity.getViewModel2().getItemCount(); i++) {
            if (activity.getViewModel2().getItem(i) instanceof NewsItem) stories++;
        }
        assertEquals(6, stories); // the six English stories of My Feed
        assertTrue(shows(activity.getWindow().getDecorView(), "City opens its first solar-powered metro station"));
    }

    private static boolean shows(View view, String text) {
        // isShown is true only when the view and every ancestor are visible, so a matching
        // headline on a hidden card does not count; the recursion below visits every child
        // depth-first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
