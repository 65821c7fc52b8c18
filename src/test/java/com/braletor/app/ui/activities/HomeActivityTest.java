package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braletor.app.Finger;
import com.braletor.app.R;
import com.braletor.app.ui.customView.youtube.YoutubeNativeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cards.NewsCardPresenter;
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

    private Finger finger;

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
        HomeActivity activity = launch();
        assertTrue(shows(activity, FIRST));

        finger.swipe(0.5f, 0.8f, 0.5f, 0.2f);

        assertEquals(1, activity.getCurrentPosition());
        assertTrue(shows(activity, "National team names three debutants for the test series"));
        assertEquals(1, activity.presenter.scrollStreak); // one swipe, one step
    }

    /** The first card on screen has the focus at launch: its video (en-001's) starts on the card, as autoplay does. */
    @Test
    public void theFirstCardsVideoPlaysAtLaunch() throws Exception {
        HomeActivity activity = launch();
        YoutubeNativeView video = ((NewsCardPresenter) activity.getCurrentItem()).getBinding().mYoutubeView;
        finger.idle(1000);

        assertEquals(View.GONE, video.getBinding().playContainer.getVisibility());
        assertEquals(View.VISIBLE, video.getBinding().thumbnailContainer.getVisibility());
    }

    /** A finger's tap on a category row of the navigation page shows that list's first story on screen; a swipe, its second. */
    @Test
    public void aTapOnTopStoriesThenOnAllNewsShowsEachListsFirstStoryAndASwipeItsSecond() throws Exception {
        HomeActivity activity = launch();
        View categories = ((com.braletor.app.ui.fragments.CategoriesWithSearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment)).getBinding().categoryView.categoriesLayout;
        for (FeedType type : new FeedType[] {FeedType.TOP_STORIES, FeedType.ALL_NEWS}) {
            finger.swipe(0.1f, 0.5f, 0.9f, 0.5f); // to the navigation page
            finger.tap(find(categories, type == FeedType.TOP_STORIES ? "TOP STORIES" : "ALL NEWS"));
            finger.await(() -> activity.getViewModel2().getCurrentSection().getFeed() == type && shows(activity, FIRST));
            assertTrue(type + " first", onScreen(activity, FIRST));
            finger.swipe(0.5f, 0.8f, 0.5f, 0.2f);
            assertTrue(type + " second", onScreen(activity, "National team names three debutants for the test series"));
        }
    }

    /** The screen's bucketing answer (the phone's own navigation bar) leaves the navigation page open to a swipe on the next launch. */
    @Test
    public void afterARelaunchASwipeRightOpensTheNavigationPage() throws Exception {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        launch();
        launch(); // the second start asks for the screen's bucketing, which the config allowed
        finger.await(() -> prefs.getBucketingNavbar() != null);
        HomeActivity again = launch();
        finger.swipe(0.1f, 0.5f, 0.9f, 0.5f);
        assertFalse(again.isCurrentNews() || again.isFullStoryShown());
    }

    /** A card bound after the launch's meta fetch has put the fetched stories in place still shows the served byline: author and time, then source. */
    @Test
    public void aCardBoundAfterTheMetaFetchShowsItsByline() throws Exception {
        HomeActivity activity = launch();
        FeedItem built = activity.getViewModel2().getItem(3);
        finger.await(() -> activity.getViewModel2().getItem(3) != built);
        for (int i = 0; i < 5 && activity.getCurrentPosition() < 3; i++) {
            finger.swipe(0.5f, 0.8f, 0.5f, 0.2f); // on to en-004; a coach mark over a card takes one touch
        }
        View card = activity.getCurrentItem().getBinding().getRoot();
        assertEquals(View.VISIBLE, card.findViewById(R.id.news_byline_flipper).getVisibility());
        assertTrue(((TextView) card.findViewById(R.id.flipper_child_1)).getText().toString().matches("Rahul Menon · \\S.*"));
        assertEquals("Tech Brief", ((TextView) card.findViewById(R.id.flipper_child_2)).getText().toString());
    }

    @Test
    public void eachPullDownReloadsTheFeed() throws Exception {
        HomeActivity activity = launch();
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
        finger = new Finger(activity);
        finger.await(() -> shows(activity, "Stories could not be loaded"));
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
        finger.await(() -> shows(byPath, "Start-up builds a low-cost water quality sensor"));
        assertTrue(shows(byPath, "Start-up builds a low-cost water quality sensor"));
        HomeActivity byQuery = open("nis://news?newsid=en-002");
        finger.await(() -> shows(byQuery, "National team names three debutants for the test series"));
        assertTrue(shows(byQuery, "National team names three debutants for the test series"));
    }

    @Test
    public void cardLinkShowsItsCard() throws Exception {
        HomeActivity activity = open("nis://card/custom/card-001");
        finger.await(() -> activity.getCurrentFeedItem() instanceof feed.CustomItem);
        assertEquals("card-001", ((feed.CustomItem) activity.getCurrentFeedItem()).getCustom().getCardId());
    }

    /** A link to a story found nowhere leaves no loading card: the feed shows. */
    @Test
    public void linkToMissingStoryShowsTheFeed() throws Exception {
        HomeActivity activity = open("nis://news/no-such-story");
        finger.await(() -> shows(activity, FIRST));
        assertTrue(shows(activity, FIRST));
    }

    private HomeActivity open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, view).setup().get();
        finger = new Finger(activity);
        return activity;
    }

    private static final String FIRST = "City opens its first solar-powered metro station";

    private HomeActivity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, main).setup().get();
        finger = new Finger(activity);
        finger.await(() -> shows(activity, FIRST));
        return activity;
    }

    /** Picks the feed type on the navigation page and waits for the items it should hold. */
    private void choose(HomeActivity activity, FeedType type, String items) throws Exception {
        ((com.braletor.app.ui.fragments.CategoriesWithSearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment)).getSearchController()
                .postItemSelected(app.model2.CategorySelection.forFeed(type));
        finger.await(() -> items.equals(items(activity)));
        assertEquals(items, items(activity));
    }

    private static String items(HomeActivity activity) {
        StringBuilder out = new StringBuilder(activity.getViewModel2().getCurrentSection().getFeed() + ":");
        for (int i = 0; i < activity.getViewModel2().getItemCount(); i++) {
            FeedItem item = activity.getViewModel2().getItem(i);
            out.append(" ").append(item instanceof NewsItem ? ((NewsItem) item).getNewsData().source.getHashId() : item.getType());
        }
        return out.toString();
    }

    private static boolean shows(HomeActivity activity, String text) {
        return activity.getCurrentItem() != null && find(activity.getCurrentItem().getBinding().getRoot(), text) != null;
    }

    /** The text shows in the card on screen, and lies within the window. */
    private static boolean onScreen(HomeActivity activity, String text) {
        View shown = shows(activity, text) ? find(activity.getCurrentItem().getBinding().getRoot(), text) : null;
        int[] at = new int[2];
        if (shown != null) {
            shown.getLocationInWindow(at);
        }
        View window = activity.getWindow().getDecorView();
        return shown != null && at[0] >= 0 && at[1] >= 0
                && at[0] + shown.getWidth() <= window.getWidth() && at[1] + shown.getHeight() <= window.getHeight();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
