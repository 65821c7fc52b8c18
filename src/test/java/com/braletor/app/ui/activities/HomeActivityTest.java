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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braletor.app.Finger;
import com.braletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model2.FeedType;
import app.notification.AppPreferences;
import feed.FeedItem;
import feed.NewsItem;

/**
 * The launcher opens on the feed served by the stub server; a swipe up shows the next card, a swipe
 * left the full story, a pull down reloads; each feed type shows its stories, a failed or empty
 * load its own card; a story or card link opens on that story or card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true); // no coach mark over the cards
    }

    @After
    public void tearDown() {
        Finger.release();
        stubserver.NewsServer.stop();
    }

    @Test
    public void launcherShowsServedFeedAndSwipeShowsNextCard() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, main).setup().get();
        View pager = activity.findViewById(R.id.card_list);
        for (int i = 0; i < 300 && !shows(activity, "City opens its first solar-powered metro station"); i++) {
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
        assertEquals(1, activity.presenter.scrollStreak); // one swipe, one step
    }

    @Test
    public void choosingTopStoriesLoadsThatFeed() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((com.braletor.app.ui.fragments.CategoriesWithSearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment)).getSearchController()
                .postItemSelected(app.model2.CategorySelection.forFeed(app.model2.FeedType.TOP_STORIES));
        for (int i = 0; i < 300 && !(shows(activity, "City opens its first solar-powered metro station")
                && activity.getViewModel2().getCurrentSection().getFeed() == app.model2.FeedType.TOP_STORIES); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(app.model2.FeedType.TOP_STORIES, activity.getViewModel2().getCurrentSection().getFeed());
        assertTrue(shows(activity, "City opens its first solar-powered metro station"));
    }

    @Test
    public void swipingLeftShowsTheFullStory() throws Exception {
        HomeActivity activity = launch();
        drag(activity, 0.8f, 0.5f, 0.1f, 0.5f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(activity.isFullStoryShown());
        assertEquals("http://127.0.0.1:8765/web/en-001", shadowOf(webView(activity.findViewById(R.id.full_story))).getLastLoadedUrl());
    }

    @Test
    public void eachPullDownReloadsTheFeed() throws Exception {
        HomeActivity activity = launch();
        Finger finger = new Finger(activity);
        AppPreferences prefs = activity.getViewModel2().prefs;
        for (int pull = 0; pull < 2; pull++) {
            String feedId = prefs.getCurrentFeedId(prefs.getLanguage(), prefs.getCountry());
            prefs.setCurrentFeedTime(0, prefs.getLanguage(), prefs.getCountry()); // the shown feed has grown old
            finger.swipe(0.5f, 0.2f, 0.5f, 0.8f);
            finger.await(() -> !feedId.equals(prefs.getCurrentFeedId(prefs.getLanguage(), prefs.getCountry())) && shows(activity, FIRST));
            assertNotEquals(feedId, prefs.getCurrentFeedId(prefs.getLanguage(), prefs.getCountry()));
            assertTrue(shows(activity, FIRST));
        }
    }

    @Test
    public void failedOrEmptyLoadShowsItsOwnCard() throws Exception {
        stubserver.NewsServer.stop();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, main).setup().get();
        await(() -> shows(activity, "Stories could not be loaded"));
        assertTrue(shows(activity, "Stories could not be loaded"));
        choose(activity, FeedType.BOOKMARKS, "BOOKMARKS: BOOKMARKS_EMPTY");
        assertTrue(shows(activity, "No bookmarks yet"));
    }

    @Test
    public void eachFeedTypeShowsItsStories() throws Exception {
        HomeActivity activity = launch();
        activity.getViewModel2().feedDataSource.flushPending().blockingAwait(); // the first story counts as read
        choose(activity, FeedType.ALL_NEWS, "ALL_NEWS: en-001 en-002 en-003 en-004 en-005 en-006 LOAD_MORE");
        choose(activity, FeedType.TRENDING, "TRENDING: en-001 en-003 en-006 LOADING_TRENDING");
        choose(activity, FeedType.UNREAD, "UNREAD: en-002 en-003 en-004 en-005 en-006 LOAD_MORE");
    }

    @Test
    public void newsLinksShowTheirStory() throws Exception {
        HomeActivity byPath = open("nis://news/en-004");
        await(() -> shows(byPath, "Start-up builds a low-cost water quality sensor"));
        assertTrue(shows(byPath, "Start-up builds a low-cost water quality sensor"));
        HomeActivity byQuery = open("nis://news?newsid=en-002");
        await(() -> shows(byQuery, "National team names three debutants for the test series"));
        assertTrue(shows(byQuery, "National team names three debutants for the test series"));
    }

    @Test
    public void cardLinkShowsItsCard() throws Exception {
        HomeActivity activity = open("nis://card/custom/card-001");
        await(() -> activity.getCurrentFeedItem() instanceof feed.CustomItem);
        assertEquals("card-001", ((feed.CustomItem) activity.getCurrentFeedItem()).getCustom().getCardId());
    }

    /** A link to a story found nowhere leaves no loading card: the feed shows. */
    @Test
    public void linkToMissingStoryShowsTheFeed() throws Exception {
        HomeActivity activity = open("nis://news/no-such-story");
        await(() -> shows(activity, FIRST));
        assertTrue(shows(activity, FIRST));
    }

    private static HomeActivity open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        return Robolectric.buildActivity(HomeActivity.class, view).setup().get();
    }

    private static final String FIRST = "City opens its first solar-powered metro station";

    private static HomeActivity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, main).setup().get();
        await(() -> shows(activity, FIRST));
        return activity;
    }

    private static void await(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Picks the feed type on the navigation page and waits for the items it should hold. */
    private static void choose(HomeActivity activity, FeedType type, String items) throws Exception {
        ((com.braletor.app.ui.fragments.CategoriesWithSearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment)).getSearchController()
                .postItemSelected(app.model2.CategorySelection.forFeed(type));
        for (int i = 0; i < 80 && !items.equals(items(activity)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(items, items(activity));
    }

    private static String items(HomeActivity activity) {
        StringBuilder out = new StringBuilder(activity.getViewModel2().getCurrentSection().getFeed() + ":");
        for (int i = 0; i < activity.getViewModel2().getItemCount(); i++) {
            FeedItem item = activity.getViewModel2().getItem(i);
            out.append(" ").append(item instanceof NewsItem ? ((NewsItem) item).getNewsData().getHashId() : item.getType());
        }
        return out.toString();
    }

    private static void drag(HomeActivity activity, float x0, float y0, float x1, float y1) {
        View view = activity.getWindow().getDecorView();
        float w = view.getWidth(), h = view.getHeight();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
        for (int step = 1; step <= 6; step++) {
            float f = step / 6f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, (x0 + (x1 - x0) * f) * w, (y0 + (y1 - y0) * f) * h, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
    }

    private static WebView webView(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof WebView ? (WebView) view : null;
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
