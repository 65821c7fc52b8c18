package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen player opens with the video, story and start position its extras carry. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playerGetsItsExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.putExtra("videoUrl", "https://www.youtube.com/watch?v=abc123&autoplay=0");
        intent.putExtra("hashId", "h1");
        intent.putExtra("title", "A story");
        intent.putExtra("PARAM_START_MILLIS", 12.5f);
        VideoPlayerPresenter presenter = Robolectric.buildActivity(VideoPlayerActivity.class, intent)
                .setup().get().getViewModel();
        assertEquals("abc123", presenter.getVideoId());
        assertEquals("h1", presenter.hashId);
        assertEquals(12.5f, presenter.startMillis, 0f);
        assertFalse(presenter.autoPlay);
    }
}
