package com.braletor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import app.db.DbManager;
import app.db.migration.DatabaseHelper;
import app.model.Favorite;
import app.model.Subscription;
import app.notification.AppPreferences;

import com.braletor.app.application.InShortsApp;

import java.util.Collections;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schema.SchemaManager;
import stubserver.NewsServer;

/** A poll whose notification time has come is raised as a notification by the job. */
@RunWith(RobolectricTestRunner.class)
public class QuestionNotificationJobTest {

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void duePollRaisesItsNotification() throws Exception {
        NewsServer.start(NewsServer.PORT);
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
        job.questionService.saveLocal(poll).blockingAwait();
        DatabaseHelper helper = new DatabaseHelper(app, "news-db", null, new AppPreferences(app));
        new DbManager(new SchemaManager(helper.getWritableDb()).newSession()).settingsDb
                .saveNotifications(Collections.singletonList(new Favorite(null, "poll-001", System.currentTimeMillis() - 1000)));

        assertEquals(ListenableWorker.Result.success(), job.doWork());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(!shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
