package com.braletor.app.ui.customView;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.binding.HomeScreenBinding;
import app.binding.VideoDetailBaseBinding;
import app.notification.AppPreferences;

import com.braletor.app.Finger;
import com.braletor.app.ui.activities.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

/** A finger on Yes of a feed card's poll votes Yes: the card shows the server's result shares, labels and the result bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PollViewTest {

    @After
    public void tearDown() {
        Finger.release();
        NewsServer.stop();
    }

    @Test
    public void answeredPollShowsServersShares() throws Exception {
        NewsServer.start(NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true);
        prefs.setSearchIntroGalvozoShown(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Finger finger = new Finger(activity);
        finger.await(() -> activity.getViewModel2().getItemCount() >= 4);
        for (int i = 0; i < 5 && bottomBar(activity).getBottomViewType() != FeedCardModel.BottomViewType.POLL; i++) {
            finger.swipe(0.5f, 0.8f, 0.5f, 0.2f); // up to the third served story, which carries the poll
        }
        VideoDetailBaseBinding views = bottomBar(activity).pollView.getBinding();

        finger.tap(views.separatorView); // the Yes tap area
        finger.await(() -> "Yes (61%)".contentEquals(views.extraView.getText()));
        assertEquals("Yes (61%)", views.extraView.getText().toString()); // 31 of 51 answers
        assertEquals("No (39%)", views.captionView.getText().toString());
        assertEquals(views.frameContainer.getWidth() * 61 / 100, views.overlayView.getWidth());
    }

    private static BottomBarView bottomBar(HomeActivity activity) {
        return ((HomeScreenBinding) activity.getCurrentItem().getBinding()).bottomBar;
    }
}
