package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.notification.AppPreferences;

/** The launcher opens on the feed served by the stub server; a swipe up shows the next card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        new AppPreferences(RuntimeEnvironment.getApplication()).setOnboardingCompleted(true);
    }

    @After
    public void tearDown() {
        stubserver.NewsServer.stop();
    }

    @Test
    public void launcherShowsServedFeedAndSwipeShowsNextCard() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, main).setup().get();
        View pager = activity.findViewById(R.id.card_list);
        for (int i = 0; i < 80 && !shows(activity, "City opens its first solar-powered metro station"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(activity, "City opens its first solar-powered metro station"));

        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, pager.getHeight() * 0.8f, 0));
        for (int step = 1; step <= 6; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x,
                    pager.getHeight() * (0.8f - step * 0.1f), 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, x, pager.getHeight() * 0.2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        assertEquals(1, activity.getCurrentPosition());
        assertTrue(shows(activity, "National team names three debutants for the test series"));
    }

    @Test
    public void choosingTopStoriesLoadsThatFeed() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((com.braletor.app.ui.fragments.CategoriesWithSearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment)).getSearchController()
                .postItemSelected(app.model2.CategorySelection.forFeed(app.model2.FeedType.TOP_STORIES));
        for (int i = 0; i < 80 && !(shows(activity, "City opens its first solar-powered metro station")
                && activity.getViewModel2().getCurrentSection().getFeed() == app.model2.FeedType.TOP_STORIES); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(app.model2.FeedType.TOP_STORIES, activity.getViewModel2().getCurrentSection().getFeed());
        assertTrue(shows(activity, "City opens its first solar-powered metro station"));
    }

    private static boolean shows(HomeActivity activity, String text) {
        return activity.getCurrentItem() != null && contains(activity.getCurrentItem().getBinding().getRoot(), text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
