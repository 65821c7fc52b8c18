/*
 * Starts HomeActivity from a launcher intent against the local NewsServer, with its ad slots
 * removed, coach marks and the action prompt held back, and a browser registered for http links.
 * Tests then drive the app with Finger. Each test swipes to a card by its place in the feed,
 * checks that a part of the card is shown, taps it and reads the next started activity. For the
 * plain links that activity is an ACTION_VIEW on the server's web path; for the topics footer it
 * is a SearchResultActivity. setUp waits for four feed items, so every place up to 3 exists.
 */
package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.braletor.app.Finger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import app.binding.HomeScreenBinding;
import app.binding.ItemBaseBinding;
import app.notification.AppPreferences;
import feed.FeedItem;
import feed.NewsItem;
import stubserver.NewsServer;

/**
 * The card parts that the served meta item drives, by finger from the launcher: the second story's custom footer, the
 * third's trending caption, the fourth's corner image and topics footer; a tap on each opens what it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CardPartsTest {
    /**
     * Each expected link is this prefix plus the story's hash id, e.g. WEB + "en-003" for the card
     * at place 2.
     */
    private static final String WEB = "http://127.0.0.1:8765/web/";
    private HomeActivity activity;
    private Finger finger;

    @Before
    public void setUp() throws Exception {
        NewsServer.start(NewsServer.PORT);
        // Removed before the activity is built; card(place) relies on this when it expects story
        // en-00(place+1) at each place.
        NewsServer.config().remove("dfp_ad_slots"); // no ad cards stand between the stories
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true); // no coach marks over the swiped cards
        prefs.setSearchIntroGalvozoShown(true);
        prefs.setPromptActionThreshold(1000);
        // A browser, as on a phone, takes the links the card opens.
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("com.android.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        apps.addActivityIfNotPresent(browser);
        apps.addIntentFilterForActivity(browser, web);
        activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        finger = new Finger(activity);
        // Four items cover the furthest place the tests use, place 3.
        finger.await(() -> activity.getHomePresenter().itemStore.getItems().size() >= 4);
    }

    @After
    public void tearDown() {
        // Runs after every test, including a failed one, so the next setUp can start the server
        // again.
        Finger.release();
        NewsServer.stop();
    }

    @Test
    public void trendingCaptionShowsItsLabelAndOpensItsLink() throws Exception {
        HomeScreenBinding card = card(2);
        assertTrue(card.captionText.isShown());
        assertEquals("Trending in India", card.captionText.getText().toString());
        finger.tap(card.captionText);
        assertOpens(WEB + "en-003");
    }

    @Test
    public void customFooterShowsAndOpensItsLink() throws Exception {
        HomeScreenBinding card = card(1);
        assertFalse(card.mYoutubeView.isShown()); // the footer's colours are no video
        ItemBaseBinding footer = card.bottomBar.getBinding().adView.getBinding();
        assertTrue(footer.subtitleView.isShown() && footer.titleView.isShown() && footer.labelView.isShown());
        assertEquals("Sports Wire", footer.subtitleView.getText().toString());
        finger.tap(footer.contentLayout);
        assertOpens(WEB + "en-002");
    }

    @Test
    public void cornerImageOpensItsLink() throws Exception {
        HomeScreenBinding card = card(3);
        finger.await(() -> card.closeButton.getDrawable() != null);
        assertTrue(card.closeButton.isShown() && card.closeButton.getWidth() > 0);
        finger.tap(card.closeButton);
        assertOpens(WEB + "en-004");
    }

    @Test
    public void topicsFooterOpensThatTopicsStories() throws Exception {
        ItemBaseBinding footer = card(3).bottomBar.getBinding().adView.getBinding();
        assertTrue(footer.titleView.isShown() && footer.labelView.isShown());
        assertEquals("Technology", footer.titleView.getText().toString());
        finger.tap(footer.contentLayout);
        // The tap only records the intent; the result activity is built from that intent here, and
        // a new Finger is bound to it so later swipes reach its window.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        finger = new Finger(result);
        finger.await(() -> result.currentItem() instanceof NewsItem);
        assertEquals("en-001", story(result.currentItem()));
        // One swipe up from en-001 should land on en-004, skipping en-002 and en-003.
        finger.swipe(0.5f, 0.8f, 0.5f, 0.2f);
        assertEquals("en-004", story(result.currentItem())); // the technology stories, not those of the story's other topic
    }

    /** Swipes up to the served story at this place in My Feed and returns its card, once laid out. */
    private HomeScreenBinding card(int place) throws Exception {
        // Place n takes n swipes up from the first story; for place 3, three swipes should reach
        // en-004.
        for (int i = 0; i < place; i++) {
            finger.swipe(0.5f, 0.8f, 0.5f, 0.2f);
        }
        // Reads the item at the activity's current position, so a swipe that failed to page fails
        // here rather than returning the wrong card.
        assertEquals("en-00" + (place + 1), story(activity.getHomePresenter().itemStore.getItem(activity.getCurrentPosition())));
        // Gives the card a second to lay out and load before its binding is returned.
        finger.idle(1000);
        return (HomeScreenBinding) activity.getCurrentItem().getBinding();
    }

    private static String story(FeedItem item) {
        // Any non-story item maps to its String.valueOf text, so a wrong item shows readably in
        // the assertion message.
        return item instanceof NewsItem ? ((NewsItem) item).getNewsData().source.getHashId() : String.valueOf(item);
    }

    private void assertOpens(String url) {
        // getNextStartedActivity removes the intent it returns. It returns null when nothing was
        // started, so this line then fails with a NullPointerException at getAction.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(url, opened.getDataString());
    }
}
