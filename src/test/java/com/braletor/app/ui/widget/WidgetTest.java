/*
 * Robolectric tests of the home-screen widget. A widget is created through ShadowAppWidgetManager,
 * and WidgetService is built with the same widget id to obtain its RemoteViewsFactory. The first
 * test loads and selects the feed through the service's repository, refreshes the widget, and
 * reads item views off the main thread. It then sends the click template with each item's fill-in
 * intent and opens HomeActivity from the intent that starts. The second test runs SyncJob
 * synchronously and checks that the widget's view was replaced.
 */
package com.braletor.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.work.testing.TestWorkerBuilder;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.jobs.SyncJob;
import com.braletor.app.ui.activities.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import app.model2.FeedType;
import app.notification.AppPreferences;
import stubserver.NewsServer;

/** The home-screen widget: served headlines, refresh and load-more taps, a tap opening the story; SyncJob updates it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class WidgetTest {

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void widgetListsHeadlinesRefreshesLoadsMoreAndOpensTheStory() throws Exception {
        NewsServer.start(NewsServer.PORT);
        InShortsApp app = InShortsApp.getInstance();
        AppPreferences prefs = new AppPreferences(app);
        prefs.setOnboardingCompleted(true);
        // createWidget inflates widget_layout for WidgetProvider; getViewFor gives the host-side
        // view, whose buttons the test clicks directly.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.widget_layout);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        Intent intent = new Intent(app, WidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        WidgetService service = Robolectric.buildService(WidgetService.class, intent).create().get();
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(intent);
        factory.onCreate();
        factory.onDataSetChanged();
        // Before any feed is stored, the factory reports zero items.
        assertEquals(0, factory.getCount());

        // The feed is stored and made current as the app does; the refresh button reloads the widget.
        service.feedRepository.loadFeed(FeedType.MY_FEED, prefs.getTenant(), prefs.getRegion(), false).blockingAwait();
        service.feedRepository.updateFeedId(prefs.getTenant(), prefs.getRegion());
        widget.findViewById(R.id.widget_refresh_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        // The assert expects six titles, so the factory holds seven items; the last one, at
        // position 6, is left out here and checked below by its EXTRA_PAGE.
        for (int i = 0; i < factory.getCount() - 1; i++) {
            titles.add(((TextView) apply(viewAt(factory, i)).findViewById(R.id.stackWidgetNewsTitle)).getText().toString());
        }
        assertEquals(Arrays.asList("City opens its first solar-powered metro station",
                "National team names three debutants for the test series", "Should cities ban cars from their old markets?",
                "Start-up builds a low-cost water quality sensor", "Markets close higher as banking shares recover",
                "Hockey league returns with eight teams next month"), titles);

        // A tap on an item goes through the widget's click template with the item's fill-in intent.
        PendingIntent template = (PendingIntent) widget.findViewById(R.id.stackWidgetView).getTag();
        template.send(app, 0, fillIn(viewAt(factory, 6)));
        shadowOf(Looper.getMainLooper()).idle();
        // Position 6's fill-in intent carries EXTRA_PAGE 1, which marks the load-more item.
        assertEquals(1, fillIn(viewAt(factory, 6)).getIntExtra("EXTRA_PAGE", -1));

        template.send(app, 0, fillIn(viewAt(factory, 3)));
        shadowOf(Looper.getMainLooper()).idle();
        // Sending the template with item 3's fill-in intent starts an activity, and HomeActivity
        // is built from that started intent.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Polls up to 300 times at 100 ms each until the fourth title is on the current card.
        for (int i = 0; i < 300 && !shows(activity, titles.get(3)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(activity, titles.get(3)));
    }

    @Test
    public void syncJobUpdatesTheWidget() throws Exception {
        InShortsApp app = InShortsApp.getInstance();
        new AppPreferences(app).setOnboardingCompleted(true);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // With views recreated on every update, assertNotSame shows that the job pushed an update
        // to this widget.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_layout);
        View before = widgets.getViewFor(id);
        // doWork runs on the test thread; the executor is only handed to the builder.
        TestWorkerBuilder.from(app, SyncJob.class, Executors.newSingleThreadExecutor()).build().doWork();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, widgets.getViewFor(id));
    }

    private static View apply(RemoteViews views) {
        // Adds the collection-child flag before applying, as a host does for items of a collection
        // widget, so that the fill-in intent tag is set on the applied view.
        views.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        return views.apply(InShortsApp.getInstance(), null);
    }

    private static Intent fillIn(RemoteViews views) {
        // Reads the fill-in tag from the applied view by its internal id, then its mFillIntent
        // field by reflection.
        return ReflectionHelpers.getField(apply(views).getTag(com.android.internal.R.id.fillInIntent), "mFillIntent");
    }

    /** The widget host asks for item views off the main thread (getViewAt waits there for the image). */
    private static RemoteViews viewAt(RemoteViewsService.RemoteViewsFactory factory, int position) throws Exception {
        // getViewAt runs on its own thread, and the main looper is idled on each 10 ms poll so
        // that main-thread work the call waits on can run; task.get rethrows any failure wrapped
        // in an ExecutionException.
        FutureTask<RemoteViews> task = new FutureTask<>(() -> factory.getViewAt(position));
        new Thread(task).start();
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return task.get();
    }

    private static boolean shows(HomeActivity activity, String title) {
        return activity.getCurrentItem() != null && contains(activity.getCurrentItem().getBinding().getRoot(), title);
    }

    /**
     * The same depth-first exact-text search as a lookup by text, but it answers only whether a
     * match exists.
     */
    private static boolean contains(View view, String title) {
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i), title)) {
                return true;
            }
        }
        return false;
    }
}
