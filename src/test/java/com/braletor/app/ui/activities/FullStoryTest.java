/*
 * Drives HomeActivity under Robolectric against the stub news server that the test starts itself,
 * using a Finger to wait, swipe and tap. The preferences are written before the activity is built,
 * so its launch skips onboarding and the full-story coach mark. The teardown releases the finger
 * and stops the server. find walks the full-story view depth-first to reach the web view's
 * binding.
 */
package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.braletor.app.Finger;
import com.braletor.app.R;
import com.braletor.app.ui.customView.webview.CustomWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.binding.WebViewBinding;
import app.cards.NewsCardPresenter;
import app.notification.AppPreferences;

/** A swipe left on a card turns the home pager to the full story, which loads the story's page; its toolbar's back returns to the feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class FullStoryTest {

    @After
    public void tearDown() {
        Finger.release();
        // JUnit runs this even when an assertion fails, so the server started in the test is
        // stopped either way.
        stubserver.NewsServer.stop();
    }

    @Test
    public void swipeOpensTheStoryPageAndBackReturnsToTheFeed() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true);
        // Built only after the preferences are set, so the launch reads them.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Finger finger = new Finger(activity);
        // The swipe needs a news card to act on, so the test waits for one to be current.
        finger.await(() -> activity.getCurrentItem() instanceof NewsCardPresenter);
        // The arguments are screen fractions: from x 0.9 to x 0.1 at mid-height, which is a swipe
        // to the left.
        finger.swipe(0.9f, 0.5f, 0.1f, 0.5f);

        assertTrue(activity.isFullStoryShown());
        WebViewBinding page = find(activity.findViewById(R.id.full_story)).getBinding();
        assertEquals("http://127.0.0.1:8765/web/en-001", shadowOf(page.webView).getLastLoadedUrl());
        finger.tap(page.fullscreenButton);
        assertFalse(activity.isFullStoryShown());
    }

    private static CustomWebView find(View view) {
        if (view instanceof CustomWebView) return (CustomWebView) view;
        // A view that is not a ViewGroup fails the loop test at once, so the loop runs zero times
        // and null is returned. Children are searched in order, and the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CustomWebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
