/*
 * Robolectric tests that launch HomeActivity against the stub NewsServer, wait until the current
 * item is a news card, and check that card's YouTube view. A click on the play container moves the
 * activity's player view into the card's thumbnail container with the card's video id and hides
 * the play button. With autoplay, the player lands in the card muted after a second with no click.
 * Both tests share launch, and tearDown stops the server that launch starts.
 */
package com.braletor.app.ui.customView.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.braletor.app.ui.activities.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cards.NewsCardPresenter;
import app.notification.AppPreferences;

/** A served story with a YouTube link shows the inline player; a tap on its play button plays the video the link names in the card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class YoutubeCardTest {

    @After
    public void tearDown() {
        stubserver.NewsServer.stop();
    }

    @Test
    public void videoStoryPlaysItsVideoInline() throws Exception {
        HomeActivity activity = launch();
        YoutubeNativeView card = ((NewsCardPresenter) activity.getCurrentItem()).getBinding().mYoutubeView;
        assertEquals(View.VISIBLE, card.getVisibility());

        card.getBinding().playContainer.performClick();
        // Gives posted main-thread work one second of looper time to attach the player.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // assertSame proves the activity's one player view is now a child of this card's thumbnail
        // container.
        assertSame(card.getBinding().thumbnailContainer, activity.getYoutubeView().getParent());
        assertEquals("Xy7Hq2Lw9Pk", activity.getYoutubeView().getViewModel().videoId);
        assertEquals(View.GONE, card.getBinding().playContainer.getVisibility());
    }

    /** With autoplay on, the video card in front starts by itself without sound. */
    @Test
    public void autoplayStartsMuted() throws Exception {
        HomeActivity activity = launch();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertSame(((NewsCardPresenter) activity.getCurrentItem()).getBinding().mYoutubeView.getBinding().thumbnailContainer,
                activity.getYoutubeView().getParent());
        assertTrue(activity.getYoutubeView().getBinding().playerView.isMuted());
    }

    private static HomeActivity launch() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        new AppPreferences(RuntimeEnvironment.getApplication()).setOnboardingCompleted(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls up to 300 times at 100 ms each, about 30 s. The thread sleep lets background loads
        // finish, and idling the main looper posts their results. The activity is returned even if
        // no news card appeared, so the callers' casts and assertions report that case.
        for (int i = 0; i < 300 && !(activity.getCurrentItem() instanceof NewsCardPresenter); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }
}
