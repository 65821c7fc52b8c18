/*
 * Checks which QuestionState a bound poll takes, and that a second answer is not counted. The bind
 * helper builds a presenter with an empty view and stores a poll with the given id, creation time,
 * result and answer. It then binds a story that refers to that poll, so each case reads its own
 * stored record. The first test works without the server; the second starts the local NewsServer
 * and submits twice.
 */
package com.braletor.app.ui.customView;

import static java.util.concurrent.TimeUnit.DAYS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.Badge;
import app.model.QuestionStatus;
import app.model.Subscription;
import app.model2.Article;
import app.notification.AppPreferences;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.customView.QuestionPresenter.QuestionState;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

/** What a card's poll shows follows its expiry, its answer and the session; a poll takes one answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test reads the application of its own run.
     */
    private final InShortsApp app = (InShortsApp) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void stateFollowsExpiryAnswerAndSession() {
        // Thirty-one days before now, which the cases below treat as expired.
        long expired = System.currentTimeMillis() - DAYS.toMillis(31);
        // An expired poll with a stable result and no answer shows RESULT; the same poll with an
        // unstable result shows UNSTABLE.
        assertEquals(QuestionState.RESULT, bind("p1", expired, result(true), null).state);
        assertEquals(QuestionState.UNSTABLE, bind("p2", expired, result(false), null).state);
        // A fresh poll answered yes still gives UNSTABLE when its result is unstable.
        assertEquals(QuestionState.UNSTABLE, bind("p3", System.currentTimeMillis(), result(false), new QuestionStatus(null, "p3", "yes", 0)).state);
        // The session count is raised before p4 only. p4 is answered yes with a stable result and
        // shows RESULT rather than the same-session state.
        new AppPreferences(app).incrementSessionCount();
        assertEquals(QuestionState.RESULT, bind("p4", System.currentTimeMillis(), result(true), new QuestionStatus(null, "p4", "yes", 0)).state);
    }

    @Test
    public void answeredPollTakesNoSecondAnswer() throws Exception {
        NewsServer.start(NewsServer.PORT);
        // With no result and no answer, the poll opens unanswered.
        QuestionPresenter presenter = bind("poll-001", System.currentTimeMillis(), null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        presenter.debounceSubmit(true);
        long end = System.nanoTime() + 5_000_000_000L;
        while (presenter.repository.getCachedPoll("poll-001").getResult() == null && System.nanoTime() < end) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second submit answers No; the one-second sleep gives any post time to finish before
        // the state is read.
        presenter.debounceSubmit(false);
        Thread.sleep(1000);
        presenter.refreshState();
        // The answer index stays 0 for Yes and the No count still reads 20, so the second answer
        // was not taken.
        assertEquals(0, presenter.resolveAnswerIndex());
        assertEquals(Integer.valueOf(20), presenter.currentState.getResult().getCountNo());
    }

    /**
     * Each call stores its own poll under the given id before binding, so calls with different ids
     * share no state.
     */
    private QuestionPresenter bind(String id, long createdAt, Badge result, QuestionStatus answer) {
        QuestionPresenter presenter = new QuestionPresenter(new QuestionView() {
            public void refresh() {
            }

            public void showLogin() {
            }
        }, app);
        Subscription poll = new Subscription();
        poll.setQuestionId(id);
        poll.setQuestion("Should old markets be car-free?");
        poll.setTagYes("yes");
        poll.setTagNo("no");
        poll.setTenant("en");
        poll.setCreatedAt(createdAt);
        poll.setResult(result);
        poll.setStatus(answer);
        presenter.repository.saveLocal(poll).blockingAwait();
        app.model.Article story = new app.model.Article();
        story.setQuestionId(id);
        presenter.bind(new Article(story));
        return presenter;
    }

    /**
     * Only the stable flag is set on the result Badge.
     */
    private static Badge result(boolean stable) {
        Badge result = new Badge();
        result.setStable(stable);
        return result;
    }
}
