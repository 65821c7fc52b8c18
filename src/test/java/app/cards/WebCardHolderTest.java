/*
 * Drives the home screen against the local stub news server and follows one custom web card
 * through its life in the feed. The test checks that the card loads its page with the device id
 * appended. It checks that the card reports being at the front across pause and resume. It then
 * replays the messages its page posts to the "android" JavaScript bridge. Main-thread work runs
 * only when the test idles Robolectric's main looper, so every step idles it before asserting. The
 * server is stopped in the finally block, so the port is freed even when an assertion fails.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.customView.cardView.customCardViewHelper.CustomCardViewJSInterface;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.notification.AppPreferences;

/** The custom card served in My Feed loads its page, and the messages the page posts to the "android" bridge act. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WebCardHolderTest {
    /**
     * The card's page on the stub server. The WebView must load it with a device_id query added,
     * and the test also fetches it directly to read the messages its script posts.
     */
    private static final String PAGE = "http://127.0.0.1:8765/cards/card-002";

    @Test
    public void servedCardLoadsItsPageAndThePagesActionsAct() throws Exception {
        // Started before the activity is built and stopped in finally, so the feed the activity
        // reads is the served one.
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        try {
            InShortsApp app = InShortsApp.getInstance();
            AppPreferences prefs = new AppPreferences(app);
            prefs.setOnboardingCompleted(true);
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            HomeActivity activity = controller.get();
            // Polls up to 300 times with 100 ms sleeps, about 30 seconds, for the first card. The
            // sleep lets background network work finish, and the idle runs whatever it posted back
            // to the main thread.
            for (int i = 0; i < 300 && activity.getCurrentItem() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // Swipes up lay out the card behind the next, which loads its page; one more swipe shows it.
            for (int i = 0; i < 3; i++) {
                // Each swipe gets 500 ms of looper clock, so the delayed work it schedules runs
                // before the next swipe.
                activity.moveToNextCard();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            // After three swipes from index 0, the card at index 3 is shown and the card at index
            // 4 is the one laid out behind it, which has already been told to load.
            CardHolder card = activity.getItem(4);
            assertTrue(card instanceof WebCardHolder);
            WebView webView = ((BaseCustomCard<?>) card).binding.webView;
            // The load must carry the stored device id as the device_id parameter; a load of the
            // bare PAGE fails here.
            assertEquals(PAGE + "?device_id=" + prefs.getDeviceId(), shadowOf(webView).getLastLoadedUrl());
            activity.moveToNextCard();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The fourth swipe must bring forward the same holder object, not a rebuilt one.
            assertSame(card, activity.getCurrentItem());

            // Leaving the app and coming back keeps the shown card at the front.
            CustomCardViewJSInterface front = ((BaseCustomCard<?>) card).jsInterface;
            // The bridge reports the front state as the strings "0" and "1", not booleans. It
            // reads "0" once paused, and "1" again only after resume and an idle.
            controller.pause();
            assertEquals("0", front.is_custom_card_at_front());
            controller.resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(card, activity.getCurrentItem());
            assertEquals("1", front.is_custom_card_at_front());

            // The page's buttons and script post these messages, in this order.
            String page;
            // Read straight from the server, because a Robolectric WebView does not run the page's
            // script.
            try (InputStream in = new URL(PAGE).openStream()) {
                page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            List<String> messages = new ArrayList<>();
            // Captures each double-quoted string literal passed to android.postMessage, allowing
            // backslash escapes inside it. For example, android.postMessage("a\"b") yields the
            // text a"b once Gson unquotes it. The &#39; replacement turns HTML-escaped apostrophes
            // back into plain ones before parsing.
            Matcher posted = Pattern.compile("android\\.postMessage\\((\"(?:[^\"\\\\]|\\\\.)*\")\\)").matcher(page);
            while (posted.find()) {
                messages.add(new Gson().fromJson(posted.group(1).replace("&#39;", "'"), String.class));
            }
            // The same object the page would call, taken from the name the WebView registered it
            // under.
            CustomCardViewJSInterface bridge = (CustomCardViewJSInterface) shadowOf(webView).getJavascriptInterface("android");

            // The first message opens a share chooser whose wrapped ACTION_SEND intent carries the
            // share text.
            bridge.postMessage(messages.get(0));
            shadowOf(Looper.getMainLooper()).idle();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Five stories to start the day: read them in the app", send.getStringExtra(Intent.EXTRA_TEXT));

            // The second message makes the card's WebView load a story's web page from the stub
            // server.
            bridge.postMessage(messages.get(1));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("http://127.0.0.1:8765/web/en-005", shadowOf(webView).getLastLoadedUrl());

            // Guards the next assertion from passing on two empty tokens.
            assertFalse(prefs.getAuthToken().isEmpty());
            // The fourth message answers synchronously with the auth token as postMessage's return
            // value. It is sent before the third, because the third moves the feed off the card.
            assertEquals(prefs.getAuthToken(), bridge.postMessage(messages.get(3)));

            // The third message leaves the card, so after 500 ms another item is current.
            bridge.postMessage(messages.get(2));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNotSame(card, activity.getCurrentItem());
        } finally {
            stubserver.NewsServer.stop();
        }
    }
}
