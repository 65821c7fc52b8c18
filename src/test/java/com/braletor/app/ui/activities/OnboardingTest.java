package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.time.Duration;

import app.cards.LanguageOnboardingCard;
import app.model2.Language;
import app.notification.AppPreferences;
import feed.FeedItem;
import feed.NewsItem;

/** A new install opens on the language card; the chosen language's feed follows it and is read on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OnboardingTest {

    @Before
    public void setUp() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setFullStoryGalvozoSeen(true); // no coach mark over the cards
        prefs.setPromptActionThreshold(1000);
    }

    @After
    public void tearDown() {
        stubserver.NewsServer.stop();
    }

    @Test
    public void languageCardSetsLanguageAndItsFeedFollows() throws Exception {
        HomeActivity activity = launch();
        ((LanguageOnboardingCard) activity.getCurrentItem()).getBinding().bodyView.performClick();
        assertEquals(Language.HINDI, activity.presenter.preferences.getLanguage());
        await(() -> activity.presenter.getFeedItem(1) instanceof NewsItem
                && story(activity, 1).startsWith("hi-"));
        assertEquals("शहर में पहला सौर ऊर्जा मेट्रो स्टेशन खुला",
                ((NewsItem) activity.presenter.getFeedItem(1)).getNewsData().getTitle());

        readsOn(activity, "hi-");
    }

    @Test
    public void englishChosenOnTheLanguageCardIsReadOn() throws Exception {
        HomeActivity activity = launch();
        ((LanguageOnboardingCard) activity.getCurrentItem()).getBinding().authorView.performClick();
        assertEquals(Language.ENGLISH, activity.presenter.preferences.getLanguage());
        await(() -> activity.presenter.getFeedItem(1) instanceof NewsItem);

        readsOn(activity, "en-");
    }

    private static HomeActivity launch() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentItem() instanceof LanguageOnboardingCard);
        return activity;
    }

    /** Swipes off the language card, waits for the rebuilt feed, then swipes on through it. */
    private static void readsOn(HomeActivity activity, String language) throws Exception {
        swipeUp(activity);
        assertTrue(activity.presenter.preferences.isOnboardingCompleted());
        await(() -> activity.presenter.getFeedItem(0) instanceof NewsItem);
        String first = story(activity, activity.getCurrentPosition());
        assertTrue(first.startsWith(language));

        // Cards the feed places on its own (ads, custom cards) may come in meanwhile, so the next
        // story is known by what it is, not by its position.
        swipeUp(activity);
        String next = story(activity, activity.getCurrentPosition());
        assertTrue(next.startsWith(language));
        assertNotEquals(first, next);
    }

    private static String story(HomeActivity activity, int position) {
        FeedItem item = activity.presenter.getFeedItem(position);
        return item instanceof NewsItem ? ((NewsItem) item).getNewsData().getHashId() : String.valueOf(item);
    }

    /** A swipe up whose settling scroll runs frame by frame, as on a screen. */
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
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
