package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.braletor.app.R;
import com.braletor.app.jobs.SyncJob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.cards.ForceUpdateCard;
import app.cards.RateUsCard;
import app.cards.ShareUsCard;
import app.notification.AppPreferences;

/** The cards the feed adds of its own: force update on the config's word, rate us and share us. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PromptCardsTest {

    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
    }

    @After
    public void tearDown() {
        stubserver.NewsServer.stop();
    }

    @Test
    public void forceUpdateCardLeadsWhenConfigNamesNewerMajorVersion() throws Exception {
        stubserver.NewsServer.config().addProperty("last_major_version", 5090000);
        Context app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new androidx.work.Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        OneTimeWorkRequest sync = new OneTimeWorkRequest.Builder(SyncJob.class).build();
        WorkManager.getInstance(app).enqueue(sync).getResult().get();
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(sync.getId());
        for (int i = 0; i < 300 && !prefs.hasMajorVersionUpdate(); i++) {
            Thread.sleep(100);
        }

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> activity.getCurrentItem() instanceof ForceUpdateCard);
        assertEquals("A new version of the app is out: update to keep reading.",
                ((ForceUpdateCard) activity.getCurrentItem()).getBinding().subtitleView.getText().toString());
    }

    @Test
    public void rateUsThenShareUsCardsFollowTheirMilestonesAndAct() throws Exception {
        prefs.setFullStoryGalvozoSeen(true); // no coach mark over the cards
        prefs.setSearchIntroGalvozoShown(true);
        prefs.setPromptActionThreshold(1000);
        prefs.setNextRateUsCardMilestone(1);
        prefs.setNextShareUsCardMilestone(2);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> activity.presenter.getItemCount() > 3);

        swipeUp(activity);
        swipeUp(activity);
        assertTrue(activity.getCurrentItem() instanceof RateUsCard);
        ((RateUsCard) activity.getCurrentItem()).getBinding().actionButton.performClick();
        assertTrue(prefs.isRateUsCompleted());

        swipeUp(activity);
        swipeUp(activity);
        assertTrue(activity.getCurrentItem() instanceof ShareUsCard);
        ((ShareUsCard) activity.getCurrentItem()).getBinding().button.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(prefs.isShareUsCompleted());
    }

    private static void swipeUp(HomeActivity activity) {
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
