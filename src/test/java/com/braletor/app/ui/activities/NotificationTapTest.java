/*
 * Drives the push path end to end under Robolectric, with a simulated tap on the notification. A
 * hand-built data message goes to the messaging service while the stub news server runs. The
 * server is then stopped, and the first notification's content intent is fired so the activity it
 * starts can be built and polled for its headline. The poll test instead raises a poll
 * notification through the home screen's notifier once the feed has loaded. Both tests read
 * notification zero, so each relies on the one it raised being first.
 */
package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.fcm.FcmListenerService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.model.Subscription;
import app.notification.AppPreferences;

/**
 * Tapping a pushed news notification, or a poll notification, opens the home screen on that story;
 * the pushed story was stored when it came, so the tap shows it, with its byline, with the server gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class NotificationTapTest {
    /**
     * Serves as the push alert, as the payload story's title, and as the headline the tapped home
     * screen must show.
     */
    private static final String TITLE = "Start-up builds a low-cost water quality sensor";

    /**
     * Runs after each test, pass or fail; the first test already stops the server itself, so here
     * it may be stopped a second time.
     */
    @After
    public void tearDown() {
        stubserver.NewsServer.stop();
    }

    @Test
    public void tapOpensTheStory() throws Exception {
        // The payload carries no author or source, yet the byline checked below has both, so they
        // must be fetched while the server is up during message handling.
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        InShortsApp app = InShortsApp.getInstance();
        new AppPreferences(app).setOnboardingCompleted(true);
        // The story travels as a JSON string inside the message's "data" entry, beside a separate
        // push_id entry.
        String data = "{\"event_name\":\"NEWS\",\"alert\":\"" + TITLE + "\",\"news\":{\"hash_id\":\"en-004\",\"title\":\""
                + TITLE + "\",\"tenant\":\"ENGLISH\",\"country_code\":\"IN\",\"created_at\":1}}";
        RemoteMessage message = new RemoteMessage.Builder("app").addData("push_id", "push-7").addData("data", data).build();
        // The trampoline runs io work on the calling thread, so the service finishes storing
        // before startCommand returns and before the server stops; reset restores the default io
        // scheduler.
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.schedulers.Schedulers.trampoline());
        Robolectric.buildService(FcmListenerService.class, message.toIntent()).create().startCommand(0, 1);
        io.reactivex.plugins.RxJavaPlugins.reset();
        // With the server down, the tap can only be served from what was stored when the message
        // came.
        stubserver.NewsServer.stop();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the content intent makes the shadow application record the activity it starts,
        // which is read next.
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start, postCreate, resume and visible, so the intent is handled as
        // on a real launch.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
        assertTrue(await(home, TITLE));
        View card = home.getCurrentItem().getBinding().getRoot(); // its byline: author and time, then source
        // Expects the author, a middle dot, then a non-space character and anything after, so the
        // time only has to be present.
        assertTrue(((TextView) card.findViewById(R.id.flipper_child_1)).getText().toString().matches("Rahul Menon · \\S.*"));
        assertEquals("Tech Brief", ((TextView) card.findViewById(R.id.flipper_child_2)).getText().toString());
    }

    /** The poll's story was stored with the feed; the poll notification the app raises opens it. */
    @Test
    public void pollTapOpensItsStory() throws Exception {
        // The server stays up here: the feed it serves must already hold the poll's story when the
        // notification is raised.
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        InShortsApp app = InShortsApp.getInstance();
        new AppPreferences(app).setOnboardingCompleted(true);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, main).setup().get();
        // The result is ignored; the wait only lets the feed load and store its stories.
        await(home, "City opens its first solar-powered metro station");
        Subscription poll = new Subscription();
        poll.setQuestionId("poll-001");
        poll.setQuestion("Should old markets be car-free?");
        poll.setTagYes("yes");
        poll.setLabelYes("Yes");
        poll.setTagNo("no");
        poll.setLabelNo("No");
        poll.setTenant("en");
        poll.setCreatedAt(System.currentTimeMillis());
        // The asserted headline differs from the poll's question, so the check is on the story the
        // poll links to.
        home.getViewModel2().notifier.showPoll(poll);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        assertTrue(opensOn(shadowOf(app).getNextStartedActivity(), "Should cities ban cars from their old markets?"));
    }

    private static boolean opensOn(Intent tap, String title) throws Exception {
        return await(Robolectric.buildActivity(HomeActivity.class, tap).setup().get(), title);
    }

    /**
     * Up to 300 rounds of a 100 ms sleep followed by draining the paused main looper, about 30
     * seconds in all; on timeout it returns false rather than throwing.
     */
    private static boolean await(HomeActivity activity, String title) throws Exception {
        for (int i = 0; i < 300 && !shows(activity, title); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shows(activity, title);
    }

    /**
     * False until the pager has a current item; then the item's whole card view is searched.
     */
    private static boolean shows(HomeActivity activity, String title) {
        return activity.getCurrentItem() != null && contains(activity.getCurrentItem().getBinding().getRoot(), title);
    }

    /**
     * Depth-first search for a TextView whose text equals the title exactly, not as a substring.
     */
    private static boolean contains(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The ViewGroup check sits in the loop guard, so a leaf view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), title)) {
                return true;
            }
        }
        return false;
    }
}
