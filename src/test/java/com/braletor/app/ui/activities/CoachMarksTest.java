package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.braletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.binding.HomeScreenBinding;
import app.galvozo.FullStoryGalvozoFragment;
import app.galvozo.GalvozoFragment;
import app.galvozo.QuickArticleGalvozoFragment;
import app.galvozo.RelevancyGalvozoFragment;
import app.model2.Language;
import app.notification.AppPreferences;

/** Each coach mark shows where the code triggers it, and only until it has been seen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CoachMarksTest {

    private AppPreferences prefs;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setRelevancyEnabled(true, Language.ENGLISH);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        stubserver.NewsServer.stop();
    }

    @Test
    public void fullStoryHintOnFirstSwipe() throws Exception {
        launch();
        swipeUp(true);
        assertTrue(activity.fragmentManager.findFragmentById(R.id.fragments_canvas) instanceof FullStoryGalvozoFragment);
        assertFalse(activity.presenter.shouldShowFullStoryGalvozo());
    }

    @Test
    public void cardHintsShowOnce() throws Exception {
        prefs.setFullStoryGalvozoSeen(true);
        launch();
        HomeScreenBinding card = (HomeScreenBinding) activity.getCurrentItem().getBinding();
        for (int i = 0; i < 2; i++) { // bookmark, from a tap on the headline
            card.titleView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(i == 0, dismiss() instanceof GalvozoFragment);
        }
        for (int i = 0; i < 2; i++) { // relevancy, when the bottom bar opens
            card.actionBar.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(i == 0, dismiss() instanceof RelevancyGalvozoFragment);
            card.actionBar.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        for (int i = 0; i < 2; i++) { // quick article, on a settled swipe
            swipeUp(false);
            assertEquals(i == 0, dismiss() instanceof QuickArticleGalvozoFragment);
        }
    }

    private void launch() throws InterruptedException {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 300 && activity.presenter.getItemCount() < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The coach mark on screen, taken off it. */
    private Object dismiss() {
        Object shown = activity.fragmentManager.findFragmentById(R.id.fragments_canvas);
        activity.fragmentManager.popBackStackImmediate();
        return shown;
    }

    private void swipeUp(boolean lastFrame) {
        View pager = activity.findViewById(R.id.card_list);
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, pager.getHeight() * 0.8f, 0));
        for (int step = 1; step <= 6; step++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x,
                    pager.getHeight() * (0.8f - step * 0.1f), 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, x, pager.getHeight() * 0.2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll(); // the draw passes that end the settling scroll
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The full-story coach mark animates in an endless loop: no frames after it, and the clock moves a
        // bounded step whenever it came up.
        ShadowChoreographer.setPaused(lastFrame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
