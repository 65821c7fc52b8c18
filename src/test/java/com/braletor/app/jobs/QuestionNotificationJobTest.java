/*
 * Runs the poll-reminder flow end to end. The home screen loads the feed from the stub server and
 * the test votes yes on the poll card. It then checks that one QuestionNotificationJob run was
 * enqueued with a delay near five minutes. Last, it ages the stored reminder by 301 s and releases
 * WorkManager's delay and constraints, so the job runs and posts exactly one notification. With a
 * SynchronousExecutor behind the test WorkManager, the run completes within the test-driver calls,
 * before the assertions.
 */
package com.braletor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.db.migration.DatabaseHelper;
import app.model.Favorite;
import app.notification.AppPreferences;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.HomeActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

/**
 * Voting on a feed card's poll schedules the poll reminder on WorkManager; once its time has
 * passed, the run posts the poll notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class QuestionNotificationJobTest {

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void voteThenTimePassingPostsThePollNotification() throws Exception {
        NewsServer.start(NewsServer.PORT);
        InShortsApp app = (InShortsApp) RuntimeEnvironment.getApplication();
        // Installs the test WorkManager before the activity starts, so the vote's enqueue lands in
        // it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new androidx.work.Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        new AppPreferences(app).setOnboardingCompleted(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls for up to 30 s (300 × 100 ms), idling the main looper each time, until the feed
        // holds at least four items, so that position 2 exists.
        for (int i = 0; i < 300 && activity.getViewModel2().getItemCount() < 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.scrollToPosition(2, false); // the third served story carries the poll
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicking the yes view on the current card casts the vote that schedules the reminder.
        activity.getCurrentItem().getBinding().getRoot().findViewById(R.id.poll_view_yes_click).performClick();

        WorkManager workManager = WorkManager.getInstance(app);
        List<WorkInfo> runs = workManager.getWorkInfosByTag(QuestionNotificationJob.class.getName()).get();
        // Polls for up to 30 s for a run tagged with the job's class name.
        for (int i = 0; i < 300 && runs.isEmpty(); i++) {
            Thread.sleep(100);
            runs = workManager.getWorkInfosByTag(QuestionNotificationJob.class.getName()).get();
        }
        assertEquals(1, runs.size());
        // The delay must be within 2 000 ms of 300 000 ms (5 × 60 × 1000).
        assertEquals(5 * 60 * 1000L, runs.get(0).getInitialDelayMillis(), 2000L);

        // Five minutes pass: the stored reminder entry (row and the session's copy) is now due, and
        // WorkManager's delay is met.
        QuestionNotificationJob job = TestWorkerBuilder.from(app, QuestionNotificationJob.class, Executors.newSingleThreadExecutor()).build();
        // Injection sets questionService, which is used to read the stored entries.
        app.getAppComponent().inject(job);
        // blockingFirst waits for and takes the first emission of the expiry entries.
        Favorite entry = job.questionService.getExpiryEntries().blockingFirst();
        // Moves the entry back 301 000 ms, one second past the five-minute mark. The object is
        // changed here and the row by the SQL below, so both agree.
        entry.setTime(entry.getTime() - 301_000L);
        // The UPDATE has no WHERE clause, so every row of QUESTION_NOTIFICATION gets this time.
        new DatabaseHelper(app, "news-db", null, new AppPreferences(app)).getWritableDb()
                .execSQL("UPDATE QUESTION_NOTIFICATION SET TIME = ?", new Object[]{entry.getTime()});
        // The test driver runs the work only once both its initial delay and its constraints are
        // marked as met.
        WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(runs.get(0).getId());
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(runs.get(0).getId());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // Every run under the job's tag must have finished in the SUCCEEDED state.
        assertTrue(workManager.getWorkInfosByTag(QuestionNotificationJob.class.getName()).get().stream()
                .allMatch(run -> run.getState() == WorkInfo.State.SUCCEEDED));
    }
}
