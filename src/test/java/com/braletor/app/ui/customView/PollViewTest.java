package com.braletor.app.ui.customView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.binding.HomeScreenBinding;
import app.binding.VideoDetailBaseBinding;
import app.notification.AppPreferences;

import com.braletor.app.ui.activities.HomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

/** Tapping Yes on a feed card's poll shows the server's result shares on the card: labels and the result bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PollViewTest {

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void answeredPollShowsServersShares() throws Exception {
        NewsServer.start(NewsServer.PORT);
        new AppPreferences(RuntimeEnvironment.getApplication()).setOnboardingCompleted(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 300 && activity.getViewModel2().getItemCount() < 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.scrollToPosition(2, false); // the third served story carries the poll
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PollView poll = ((HomeScreenBinding) activity.getCurrentItem().getBinding()).bottomBar.pollView;
        VideoDetailBaseBinding views = poll.getBinding();

        views.separatorView.performClick(); // the Yes tap area
        for (int i = 0; i < 50 && !"Yes (61%)".contentEquals(views.extraView.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Yes (61%)", views.extraView.getText().toString()); // 31 of 51 answers
        assertEquals("No (39%)", views.captionView.getText().toString());
        assertEquals(views.frameContainer.getWidth() * 61 / 100, views.overlayView.getWidth());
    }
}
