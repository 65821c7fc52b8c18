/*
 * Launches the home screen over the stub news server with onboarding and coach marks turned off. A
 * simulated finger then reaches and presses the prompt cards and the load-more footer. An activity
 * is registered for the store URI so the intents the cards start can be read back from the shadow
 * activity. The force-update test runs the sync job through a synchronous test WorkManager and
 * waits for the major-version flag before launching. The other tests steer card placement through
 * preference milestones, or by stopping and restarting the server.
 */
package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.braletor.app.Finger;
import com.braletor.app.jobs.SyncJob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cards.ForceUpdateCard;
import app.cards.LoadMoreCard;
import app.cards.RateUsCard;
import app.cards.ShareUsCard;
import app.notification.AppPreferences;
import feed.LoadMoreItem;
import feed.NewsItem;

/**
 * The cards the feed adds of its own (force update on the config's word, rate us and share us)
 * and the load-more footer, each used by a finger from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PromptCardsTest {

    /**
     * The URI the force-update and rate-us buttons must open; it is also registered below as
     * resolvable.
     */
    private static final String STORE = "market://details?id=com.braletor.app";
    /**
     * Created fresh for each test; every test reads or writes the app's preferences through it.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Skips onboarding so launch lands on the feed rather than the intro card.
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true); // no coach marks over the cards
        prefs.setSearchIntroGalvozoShown(true);
        prefs.setGoToTopGalvozoShown(true);
        // Registers an activity for a VIEW intent on STORE, so a resolve query for that intent
        // finds a store app under the shadow package manager.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), store);
    }

    @After
    public void tearDown() {
        Finger.release();
        stubserver.NewsServer.stop();
    }

    @Test
    public void forceUpdateCardLeadsAndItsButtonOpensTheStore() throws Exception {
        // Changes the stub config before the sync runs, so the config the job fetches carries this
        // value.
        stubserver.NewsServer.config().addProperty("last_major_version", 5090000);
        Context app = RuntimeEnvironment.getApplication();
        // A SynchronousExecutor runs the enqueued work on the thread that triggers it instead of a
        // background pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new androidx.work.Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        OneTimeWorkRequest sync = new OneTimeWorkRequest.Builder(SyncJob.class).build();
        // getResult().get() waits only for the enqueue operation to finish, not for the job to
        // run.
        WorkManager.getInstance(app).enqueue(sync).getResult().get();
        // Under the test WorkManager the job runs only once the driver reports its constraints
        // met.
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(sync.getId());
        // Waits up to 300 × 100 ms, about 30 seconds; on timeout the loop ends silently and the
        // card wait below fails instead.
        for (int i = 0; i < 300 && !prefs.hasMajorVersionUpdate(); i++) {
            Thread.sleep(100);
        }

        HomeActivity activity = launch();
        Finger finger = new Finger(activity);
        finger.await(() -> activity.getCurrentItem() instanceof ForceUpdateCard);
        finger.idle(1200); // the ad slots, read a second after the start, fail and rebuild this card's page: a tap then is lost
        ForceUpdateCard card = (ForceUpdateCard) activity.getCurrentItem();
        assertEquals("A new version of the app is out: update to keep reading.",
                card.getBinding().subtitleView.getText().toString());
        finger.tap(card.getBinding().button);
        // Only the data string is compared, so any started intent carrying STORE passes.
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The rate-us card shows its stars; "Not now" leaves the card unrated; "Rate us" opens the store and rates; share us, next, shares. */
    @Test
    public void rateUsThenShareUsCardsFollowTheirMilestonesAndAct() throws Exception {
        prefs.setPromptActionThreshold(1000);
        // The casts below expect the rate-us card two swipes from the start and the share-us card
        // two swipes after it; these milestones must produce that placement.
        prefs.setNextRateUsCardMilestone(1);
        prefs.setNextShareUsCardMilestone(2);
        HomeActivity activity = launch();
        Finger finger = new Finger(activity);
        // More than three items must be loaded first, so the swipes land on cards rather than past
        // the end of a short feed.
        finger.await(() -> activity.presenter.getItemCount() > 3);

        swipeUp(finger);
        swipeUp(finger);
        RateUsCard rateUs = (RateUsCard) activity.getCurrentItem();
        ViewGroup stars = rateUs.getBinding().buttonsLayout;
        assertTrue(stars.getChildCount() > 0);
        // Each star must be shown, have a laid-out width and carry a drawable, so a collapsed or
        // empty row fails.
        for (int i = 0; i < stars.getChildCount(); i++) { // each shows the star
            ImageView star = (ImageView) stars.getChildAt(i);
            assertTrue(star.isShown() && star.getWidth() > 0 && star.getDrawable() != null);
        }
        // A tap on the title view must start nothing and leave rate-us incomplete.
        finger.tap(rateUs.getBinding().titleText);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs.isRateUsCompleted());
        // The action button must both open the store and mark rate-us completed.
        finger.tap(rateUs.getBinding().actionButton);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.isRateUsCompleted());

        swipeUp(finger);
        swipeUp(finger);
        finger.tap(((ShareUsCard) activity.getCurrentItem()).getBinding().button);
        // Sharing goes through a chooser, so only the chooser action is checked.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(prefs.isShareUsCompleted());
    }

    /**
     * A next page that failed to load is asked again by the load-more card's button, and brings every
     * story published since, none skipped for the custom card that the first page held.
     */
    @Test
    public void loadMoreCardRetriesTheNextPage() throws Exception {
        HomeActivity activity = launch();
        Finger finger = new Finger(activity);
        finger.await(() -> activity.presenter.getItemCount() > 3);
        // Stopping the server after the first page makes the next-page request fail once the
        // footer is reached.
        stubserver.NewsServer.stop();
        // Allows at most 12 swipes to reach the footer; a longer first page makes the cast below
        // fail.
        for (int i = 0; i < 12 && !(activity.getCurrentFeedItem() instanceof LoadMoreItem); i++) {
            swipeUp(finger);
        }
        LoadMoreItem footer = (LoadMoreItem) activity.getCurrentFeedItem();
        // The failure state can arrive after the footer shows, so it is awaited before the assert.
        finger.await(() -> footer.getState() == LoadMoreItem.LoadState.STATE_FAILURE);
        assertEquals(LoadMoreItem.LoadState.STATE_FAILURE, footer.getState());

        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        List<String> published = Arrays.asList("zz-301", "zz-302", "zz-303");
        for (String id : published) {
            JsonObject story = new JsonObject();
            story.addProperty("hash_id", id);
            story.addProperty("tenant", "en");
            story.addProperty("title", "Story " + id);
            story.addProperty("content", "Text of " + id);
            story.addProperty("author_name", "Desk");
            story.addProperty("source_name", "Wire");
            story.add("topics", new com.google.gson.JsonArray());
            story.addProperty("top", false);
            story.addProperty("trending", false);
            // Each story is dated one day back (86,400,000 ms) minus its index in milliseconds, so
            // zz-301 is 1 ms newer than zz-302 and 2 ms newer than zz-303, a fixed order among the
            // three.
            story.addProperty("created_at", System.currentTimeMillis() - 86_400_000L - published.indexOf(id));
            stubserver.NewsServer.publish(story);
        }
        finger.tap(((LoadMoreCard) activity.getCurrentItem()).getBinding().retryButton);
        // containsAll ignores order and extra stories, so it checks only that none of the three
        // published ids was skipped.
        finger.await(() -> stories(activity).containsAll(published));
        List<String> shown = stories(activity);
        assertTrue(shown.toString(), shown.containsAll(published));
    }

    /**
     * Collects hash ids in feed order, leaving out every item that is not a NewsItem.
     */
    private static List<String> stories(HomeActivity activity) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < activity.presenter.getItemCount(); i++) {
            if (activity.presenter.getFeedItem(i) instanceof NewsItem) {
                shown.add(((NewsItem) activity.presenter.getFeedItem(i)).getNewsData().source.getHashId());
            }
        }
        return shown;
    }

    /**
     * Starts the home screen as the launcher would, taken through setup.
     */
    private static HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /**
     * Drags at mid-width from 80% to 20% of the height, which moves to the next card.
     */
    private static void swipeUp(Finger finger) {
        finger.swipe(0.5f, 0.8f, 0.5f, 0.2f);
    }
}
