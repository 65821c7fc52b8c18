package com.braletor.app.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.testing.TestWorkerBuilder;

import app.db.DbManager;
import app.db.migration.DatabaseHelper;
import app.model.Badge;
import app.model.Favorite;
import app.model.Subscription;
import app.notification.AppPreferences;

import com.braletor.app.application.InShortsApp;

import java.util.Collections;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schema.SchemaManager;

/**
 * The poll reminder job raises nothing for an entry not yet due, for a due entry whose poll has
 * expired, nor for a due poll whose result the server has not marked stable (its payload is not
 * enabled).
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionNotificationRulesTest {

    @Test
    public void notDueEntryRaisesNothing() throws Exception {
        assertTrue(runFor(null, System.currentTimeMillis() + 3_600_000L, true));
    }

    @Test
    public void expiredPollRaisesNothing() throws Exception {
        assertTrue(runFor(System.currentTimeMillis() - 1000, System.currentTimeMillis() - 1000, true));
    }

    @Test
    public void disabledPayloadRaisesNothing() throws Exception {
        assertTrue(runFor(null, System.currentTimeMillis() - 1000, false));
    }

    /**
     * Stores poll-001 with the given expiry and a result of the given stability, and a reminder
     * entry due at the given time, runs the job; true when no notification shows.
     */
    private static boolean runFor(Long pollExpiry, long due, boolean stable) throws Exception {
        InShortsApp app = (InShortsApp) RuntimeEnvironment.getApplication();
        QuestionNotificationJob job = TestWorkerBuilder.from(app, QuestionNotificationJob.class, Executors.newSingleThreadExecutor()).build();
        app.getAppComponent().inject(job);
        Subscription poll = new Subscription();
        poll.setQuestionId("poll-001");
        poll.setQuestion("Should old markets be car-free?");
        poll.setTagYes("yes");
        poll.setLabelYes("Yes");
        poll.setTagNo("no");
        poll.setLabelNo("No");
        poll.setTenant("en");
        poll.setCreatedAt(System.currentTimeMillis());
        poll.setExpiresAt(pollExpiry);
        poll.setBadge(new Badge(null, "poll-001", stable, 60, 40, System.currentTimeMillis(), 30, 20));
        job.questionService.saveLocal(poll).blockingAwait();
        new DbManager(new SchemaManager(new DatabaseHelper(app, "news-db", null, new AppPreferences(app)).getWritableDb()).newSession())
                .settingsDb.saveNotifications(Collections.singletonList(new Favorite(null, "poll-001", due)));
        job.doWork();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty();
    }
}
