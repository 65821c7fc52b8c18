package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.braletor.app.Finger;
import com.braletor.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The full-screen player opens with the video, story and start position its extras carry; it shows its player, and its close closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class VideoPlayerActivityTest {

    @After
    public void tearDown() {
        Finger.release();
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

    @Test
    public void thePlayerFillsTheScreenAndAFingerOnCloseClosesIt() {
        VideoPlayerActivity activity = open();
        Finger finger = new Finger(activity);
        finger.idle(100);
        View screen = activity.getWindow().getDecorView();
        View player = activity.findViewById(R.id.youtube_player_view);
        assertEquals(screen.getWidth(), player.getWidth());
        assertTrue(player.getHeight() > screen.getHeight() / 2);
        finger.tap(activity.getBinding().title);
        assertTrue(activity.isFinishing());
    }
}
