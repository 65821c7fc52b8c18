package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.cards.LanguageOnboardingCard;
import app.model2.Language;
import feed.NewsItem;

/** A new install opens on the language card; the chosen language's feed follows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OnboardingTest {

    @Before
    public void setUp() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
    }

    @After
    public void tearDown() {
        stubserver.NewsServer.stop();
    }

    @Test
    public void languageCardSetsLanguageAndItsFeedFollows() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentItem() instanceof LanguageOnboardingCard);

        ((LanguageOnboardingCard) activity.getCurrentItem()).getBinding().bodyView.performClick();
        assertEquals(Language.HINDI, activity.presenter.preferences.getLanguage());
        for (int i = 0; i < 80 && !(activity.presenter.getFeedItem(1) instanceof NewsItem); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("शहर में पहला सौर ऊर्जा मेट्रो स्टेशन खुला",
                ((NewsItem) activity.presenter.getFeedItem(1)).getNewsData().getTitle());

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
        assertTrue(activity.presenter.preferences.isOnboardingCompleted());
    }
}
