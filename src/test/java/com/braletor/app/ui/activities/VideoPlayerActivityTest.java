package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.braletor.app.Finger;
import com.braletor.app.R;
import com.braletor.app.ui.customView.youtube.YoutubeNativeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.cards.NewsCardPresenter;
import app.notification.AppPreferences;
import stubserver.NewsServer;

/**
 * The full-screen player opens with the video, story and start position its extras carry; from a playing card the player's
 * full-screen control opens it on the story's video, filling the window, and its Close returns to the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class VideoPlayerActivityTest {

    @After
    public void tearDown() {
        Finger.release();
        NewsServer.stop();
    }

    private static VideoPlayerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra("videoUrl", "https://www.youtube.com/watch?v=abc123&autoplay=0");
        intent.putExtra("hashId", "h1");
        intent.putExtra("title", "A story");
        intent.putExtra("PARAM_START_MILLIS", 12.5f);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void playerGetsItsExtras() {
        VideoPlayerPresenter presenter = open().getViewModel();
        assertEquals("abc123", presenter.getVideoId());
        assertEquals("h1", presenter.hashId);
        assertEquals(12.5f, presenter.startMillis, 0f);
        assertFalse(presenter.autoPlay);
    }

    /** From a playing YouTube card, the player's full-screen control opens this screen on the story's video; Close returns to the card. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the control's word measured as drawn
    public void theFullScreenControlOfAPlayingCardOpensItsVideoFillingTheWindowAndCloseReturnsToTheCard() throws Exception {
        NewsServer.start(NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true); // no coach mark over the card
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Finger finger = new Finger(home.get());
        finger.await(() -> home.get().getCurrentItem() instanceof NewsCardPresenter);
        YoutubeNativeView card = ((NewsCardPresenter) home.get().getCurrentItem()).getBinding().mYoutubeView; // en-001
        finger.tap(card.getBinding().playContainer);
        finger.tap(HomeActivityTest.find(card.getBinding().thumbnailContainer, "Full screen")); // the player's control, over it in the card

        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<VideoPlayerActivity> opened = Robolectric.buildActivity(VideoPlayerActivity.class, started);
        home.pause().stop();
        VideoPlayerActivity activity = opened.setup().get();
        finger = new Finger(activity);
        finger.idle(100);
        assertEquals("Xy7Hq2Lw9Pk", activity.getViewModel().getVideoId());
        assertEquals("en-001", activity.getViewModel().hashId);
        View screen = activity.getWindow().getDecorView();
        View player = activity.findViewById(R.id.youtube_player_view);
        assertEquals(screen.getWidth(), player.getWidth());
        assertEquals(screen.getHeight(), player.getHeight());

        finger.tap(activity.getBinding().title);
        assertTrue(activity.isFinishing());
        opened.pause();
        home.restart().resume();
        opened.stop().destroy();
        new Finger(home.get()).idle(100);
        assertEquals(Lifecycle.State.RESUMED, home.get().getLifecycle().getCurrentState());
        assertSame(card, ((NewsCardPresenter) home.get().getCurrentItem()).getBinding().mYoutubeView);
        assertTrue(card.isShown()); // en-001's card, its video back in it as it autoplays on the card's return
    }
}
