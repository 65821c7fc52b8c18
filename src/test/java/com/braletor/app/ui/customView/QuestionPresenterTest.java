/*
 * Builds a QuestionPresenter with an empty QuestionView, saves a poll locally under poll-001 and
 * binds a story that points at it. After a Yes answer is submitted, the test waits for the
 * repository's cached poll to gain a result from the local NewsServer. It then refreshes the
 * presenter's state and checks the state, the answer index and the Yes count.
 */
package com.braletor.app.ui.customView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.Subscription;
import app.model2.Article;

import com.braletor.app.application.InShortsApp;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

/** A poll answer tapped on the card is posted, and the poll's results come back to the card. */
@RunWith(RobolectricTestRunner.class)
public class QuestionPresenterTest {

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void answerIsPostedAndResultsComeBack() throws Exception {
        NewsServer.start(NewsServer.PORT);
        InShortsApp app = (InShortsApp) RuntimeEnvironment.getApplication();
        QuestionPresenter presenter = new QuestionPresenter(new QuestionView() {
            public void refresh() {
            }

            public void showLogin() {
            }
        }, app);
        Subscription poll = new Subscription();
        poll.setQuestionId("poll-001");
        poll.setQuestion("Should old markets be car-free?");
        poll.setTagYes("yes");
        poll.setTagNo("no");
        poll.setTenant("en");
        poll.setCreatedAt(System.currentTimeMillis());
        // Saved before bind, so the presenter finds the poll by the story's question id.
        presenter.repository.saveLocal(poll).blockingAwait();
        app.model.Article story = new app.model.Article();
        story.setQuestionId("poll-001");
        presenter.bind(new Article(story));

        // Runs one simulated second of main-looper work before the answer is submitted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        presenter.debounceSubmit(true);
        // Polls every 50 ms for at most five seconds, since the result arrives off the test
        // thread.
        long end = System.nanoTime() + 5_000_000_000L;
        while (presenter.repository.getCachedPoll("poll-001").getResult() == null && System.nanoTime() < end) {
            Thread.sleep(50);
        }
        presenter.refreshState();
        // Gives RESULT_SAME_SESSION here, where QuestionRulesTest gets RESULT after the session
        // count has been raised.
        assertEquals(QuestionPresenter.QuestionState.RESULT_SAME_SESSION, presenter.state);
        // An answer submitted with true resolves to index 0.
        assertEquals(0, presenter.resolveAnswerIndex());
        assertEquals(Integer.valueOf(31), presenter.currentState.getResult().getCountYes());
    }
}
