/*
 * Drives WebViewActivity under Robolectric and reads back what its WebView was asked to load or
 * do. The helper loaded builds and sets up the activity for an intent, then find walks the decor
 * view depth-first to reach the WebView, whose shadow records the last loaded URL. One test sends
 * a PARAM_URL extra and then a VIEW intent whose path holds an encoded URL. The other taps two
 * toolbar buttons through Finger, whose state tearDown releases after each test.
 */
package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.braletor.app.Finger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.WebViewBinding;

import static org.robolectric.Shadows.shadowOf;

/** The in-app browser loads the URL of its extra, or the one a deep link carries in its path; its toolbar reloads and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WebViewActivityTest {

    @After
    public void tearDown() {
        // Finger.release runs after every test, so a Finger made in one test does not carry into
        // the next.
        Finger.release();
    }

    private static String loaded(Intent intent) {
        // setup() takes the activity through create, start and resume, so the URL has been loaded
        // by the time the shadow is read.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return shadowOf(find(activity.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static WebView find(View view) {
        // Returns the first WebView met in depth-first order, or null when the tree holds none;
        // the loop condition ends the search at once on a view that is not a ViewGroup.
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void loadsTheUrlOfTheExtraOrOfTheDeepLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("PARAM_URL", "http://127.0.0.1/story");
        assertEquals("http://127.0.0.1/story", loaded(intent));
        // Uri.encode escapes the slashes, colon, question mark and equals sign, so the whole
        // address sits in one path segment; the assertion expects the decoded address back.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("nis://web/" + Uri.encode("https://127.0.0.1/a?b=1")));
        assertEquals("https://127.0.0.1/a?b=1", loaded(link));
    }

    @Test
    public void toolbarRefreshReloadsAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("PARAM_URL", "http://127.0.0.1/story");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Finger finger = new Finger(activity);
        WebViewBinding toolbar = activity.getBinding().webView.getBinding();
        // In this layout backButton is the control that reloads: one tap gives exactly one reload
        // on the WebView's shadow.
        finger.tap(toolbar.backButton);
        assertEquals(1, shadowOf(toolbar.webView).getReloadInvocations());
        // fullscreenButton ends the activity, which shows as isFinishing.
        finger.tap(toolbar.fullscreenButton);
        assertTrue(activity.isFinishing());
    }
}
