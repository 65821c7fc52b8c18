/*
 * Checks like sync both ways against the stub news server. A like stored locally as not yet synced
 * is sent by the sync job's adsManager.syncMeta, then shows in the server's meta fetch. A like
 * placed on the server through /user/meta/sync is pulled into the local table by fetchMeta. The
 * test opens news-db itself, through DatabaseHelper and SchemaManager, to write and read the like
 * table.
 */
package com.braletor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.testing.TestWorkerBuilder;

import app.db.DbManager;
import app.db.migration.DatabaseHelper;
import app.model.NewsSource;
import app.model2.Language;
import app.notification.AppPreferences;

import com.braletor.app.application.InShortsApp;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schema.SchemaManager;
import stubserver.NewsServer;

/**
 * Likes are synced both ways: one still waiting to be sent (as a database upgrade leaves it) goes out with the
 * sync job's meta sync and is kept as synced; one the server knows comes back with the meta fetch.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeSyncTest {

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void likesAreSentAndFetched() throws Exception {
        NewsServer.start(NewsServer.PORT);
        InShortsApp app = (InShortsApp) RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(app);
        // Opens the database under the name "news-db", the same one the injected job reads and
        // writes.
        DbManager db = new DbManager(new SchemaManager(new DatabaseHelper(app, "news-db", null, prefs).getWritableDb()).newSession());
        // A liked story en-002 with time 1700; this is the value the server is later expected to
        // report.
        db.tagDb.storeNewsLiked(Collections.singletonList(new NewsSource(null, "en-002", true, null, 1700L, false)));
        SyncJob job = TestWorkerBuilder.from(app, SyncJob.class, Executors.newSingleThreadExecutor()).build();
        // Injection fills the job's fields, adsManager among them, which the calls below need.
        app.getAppComponent().inject(job);

        job.adsManager.syncMeta();
        // One 10 s deadline is shared by both waits, so the second one gets only what is left of
        // it.
        long end = System.nanoTime() + 10_000_000_000L;
        // Waits until no like is left waiting to be sent (looking at up to 10).
        while (!db.tagDb.getNewsLikedToBeSynced(10).isEmpty() && System.nanoTime() < end) {
            Thread.sleep(100);
        }
        assertTrue(db.tagDb.getNewsLikedToBeSynced(10).isEmpty());
        // The server reports like_details 1700 for en-002, the time stored locally above.
        assertTrue(post("/user/meta/fetch", "{\"hash_ids\":[\"en-002\"]}", prefs).contains("\"like_details\":1700"));

        // Puts a like for en-001, time 1800, straight onto the server, bypassing the app.
        post("/user/meta/sync", "{\"likes\":[{\"hash_id\":\"en-001\",\"event_time\":1800,\"eventType\":1}]}", prefs);
        job.adsManager.fetchMeta(Language.ENGLISH, Collections.singletonList("en-001"));
        while (db.tagDb.getNewsLikedByHashId("en-001") == null && System.nanoTime() < end) {
            Thread.sleep(100);
        }
        // The local like for en-001 carries the server's event time of 1800.
        assertEquals(Long.valueOf(1800), db.tagDb.getNewsLikedByHashId("en-001").getTime());
    }

    /**
     * Posts body with the stored auth token and returns the response as UTF-8. On an error status
     * getInputStream throws, which fails the test.
     */
    private static String post(String path, String body, AppPreferences prefs) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL("http://127.0.0.1:" + NewsServer.PORT + path).openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.setRequestProperty("X-AUTH-TOKEN", prefs.getAuthToken());
        call.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = call.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
