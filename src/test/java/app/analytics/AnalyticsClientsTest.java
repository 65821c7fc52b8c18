package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import com.appsflyer.AppsFlyerLib;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.application.TestInShortsApp;
import com.braletor.app.ui.activities.HomeActivity;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventDiskStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.PersistedEvents;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.notification.AppPreferences;
import segment.SegmentTracker;

/** A card view reaches Segment, Firebase, Mixpanel, Facebook and AppsFlyer; the news screen reaches Firebase. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = AnalyticsClientsTest.App.class)
public class AnalyticsClientsTest {
    private static final String CARD_VIEW = "TimeSpent-Front";

    /** The app once the config has switched Mixpanel on; Mixpanel sends nothing off this machine. */
    public static class App extends TestInShortsApp {
        @Override
        public void onCreate() {
            Bundle mixpanel = new Bundle();
            for (String endpoint : new String[] {"Events", "People", "Groups", "Decide"}) {
                mixpanel.putString("com.mixpanel.android.MPConfig." + endpoint + "Endpoint", "http://127.0.0.1:8765/mixpanel");
            }
            mixpanel.putBoolean("com.mixpanel.android.MPConfig.DisableDecideChecker", true);
            mixpanel.putBoolean("com.mixpanel.android.MPConfig.DisableViewCrawler", true);
            mixpanel.putBoolean("com.mixpanel.android.MPConfig.DisableExceptionHandler", true);
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData.putAll(mixpanel);
            new AppPreferences(this).setEnableMixpanel(true);
            super.onCreate();
        }
    }

    @Test
    public void cardViewReachesEveryClient() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        try {
            InShortsApp app = InShortsApp.getInstance();
            // Facebook's events stay queued until read below, not flushed on its timer.
            AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY);
            new AppPreferences(app).setOnboardingCompleted(true);
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            // The first card is on screen once the app has reported it as the current screen.
            for (int i = 0; i < 300 && (home.get().getCurrentItem() == null
                    || !String.valueOf(currentScreen(app)).startsWith("News:en-001:")); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(currentScreen(app).startsWith("News:en-001:"));
            // Leaving the screen closes the card shown, which reports its view.
            home.pause();

            assertTrue(SegmentTracker.getInstance(app).events.contains(CARD_VIEW));
            assertTrue(FirebaseAnalytics.getInstance(app).getLoggedEvents().stream().anyMatch(e -> e.name.equals(CARD_VIEW)));
            assertTrue(AppsFlyerLib.getInstance().getLoggedEvents().stream().anyMatch(e -> e.name.equals(CARD_VIEW)));
            // Facebook and Mixpanel queue events on threads of their own; once each has run what it
            // was handed, their stored queues show the events.
            runFacebookQueue();
            AppEventQueue.persistToDisk();
            runFacebookQueue();
            List<String> facebook = new ArrayList<>();
            PersistedEvents stored = AppEventDiskStore.readAndClearStore();
            for (AccessTokenAppIdPair key : stored.keySet()) {
                stored.get(key).forEach(e -> facebook.add(e.getName()));
            }
            Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("com.mixpanel.android.AnalyticsWorker"))
                    .forEach(t -> shadowOf(((HandlerThread) t).getLooper()).idle());
            String mixpanel;
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("mixpanel").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor rows = db.rawQuery("SELECT group_concat(data) FROM events", null)) {
                mixpanel = rows.moveToFirst() && !rows.isNull(0) ? rows.getString(0) : "";
            }
            assertTrue(facebook.contains(CARD_VIEW));
            assertTrue(mixpanel.contains(CARD_VIEW));
        } finally {
            stubserver.NewsServer.stop();
        }
    }

    /** The feed's category, set as the app opens, counts in that session's App Closed; the next session counts its own. */
    @Test
    public void appClosedCountsOnlyItsOwnSessionsCategoryChanges() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        try {
            InShortsApp app = InShortsApp.getInstance();
            new AppPreferences(app).setOnboardingCompleted(true);
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            shadowOf(Looper.getMainLooper()).idle();
            home.pause().stop();
            home.restart().resume().pause().stop();

            List<Object> changes = new ArrayList<>();
            SegmentTracker segment = SegmentTracker.getInstance(app);
            for (int i = 0; i < segment.events.size(); i++) {
                if (segment.events.get(i).equals("App Closed")) {
                    changes.add(segment.properties.get(i).get("categoryChanges"));
                }
            }
            assertEquals(Arrays.asList(1, 0), changes);
        } finally {
            stubserver.NewsServer.stop();
        }
    }

    /** The screen name of the last screen_view event logged to Firebase, or null if none was. */
    private static String currentScreen(InShortsApp app) {
        String screen = null;
        for (FirebaseAnalytics.Event event : FirebaseAnalytics.getInstance(app).getLoggedEvents()) {
            if (event.name.equals(FirebaseAnalytics.Event.SCREEN_VIEW)) {
                screen = event.params.getString(FirebaseAnalytics.Param.SCREEN_NAME);
            }
        }
        return screen;
    }

    /** Waits until Facebook's event thread has run everything handed to it so far. */
    private static void runFacebookQueue() throws Exception {
        Field executor = AppEventQueue.class.getDeclaredField("singleThreadExecutor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(null)).submit(() -> { }).get();
    }
}
