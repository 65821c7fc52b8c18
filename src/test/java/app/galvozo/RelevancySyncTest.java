package app.galvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.feed.TagRepository;
import app.model.RelevancyTag;
import app.model2.Language;
import app.model2.SignalColor;
import app.notification.AppPreferences;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.jobs.SyncJob;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

/** A relevancy answer is stored as pending and the sync job sends it to the server. */
@RunWith(RobolectricTestRunner.class)
public class RelevancySyncTest {

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void relevancyAnswerIsStoredAndSent() throws Exception {
        NewsServer.start(NewsServer.PORT);
        InShortsApp app = (InShortsApp) RuntimeEnvironment.getApplication();
        TagRepository tags = new RelevancyTagPresenter(null, app).relevancyRepository;
        tags.fetchUserTags().blockingAwait();
        RelevancyTag sports = tags.findTag("sports", Language.ENGLISH.getEnglishName());
        tags.fetchTagsWithRelevancy(sports.getId(), SignalColor.GREEN).blockingAwait();
        List<RelevancyTag> pending = tags.fetchTagsFor(Language.ENGLISH).blockingFirst();
        assertEquals(1, pending.size());
        assertEquals("GREEN", pending.get(0).getRelevancy());

        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new androidx.work.Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        new AppPreferences(app).setOnboardingCompleted(true);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncJob.class).build();
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(request.getId());
        long end = System.nanoTime() + 10_000_000_000L;
        while (!tags.fetchTagsFor(Language.ENGLISH).blockingFirst().isEmpty() && System.nanoTime() < end) {
            Thread.sleep(100);
        }
        assertTrue(tags.fetchTagsFor(Language.ENGLISH).blockingFirst().isEmpty());
    }
}
