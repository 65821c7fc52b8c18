/*
 * Launches HomeActivity through an ActivityController against the local NewsServer with relevancy
 * enabled for English. Each test sets preference flags before launch to pick which coach mark or
 * prompt may appear. hint() reads whatever fragment sits in the fragments_canvas container, so
 * null means nothing is on screen. The controller is kept so that one test can save the activity's
 * state, destroy it and build it again.
 */
package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braletor.app.Finger;
import com.braletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import app.binding.HomeScreenBinding;
import app.galvozo.FullStoryGalvozoFragment;
import app.galvozo.GalvozoFragment;
import app.galvozo.PermissionDialogFragment;
import app.galvozo.QuickArticleGalvozoFragment;
import app.galvozo.RelevancyGalvozoFragment;
import app.galvozo.SearchIntroGalvozoFragment;
import app.model2.Language;
import app.notification.AppPreferences;

/**
 * Each coach mark shows where the code triggers it, only until it has been seen, and a finger's
 * tap takes it away or does what it points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CoachMarksTest {

    private AppPreferences prefs;
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private Finger finger;

    @Before
    public void setUp() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Set before every launch, so the relevancy hint can appear when a card's bottom bar
        // opens.
        prefs.setRelevancyEnabled(true, Language.ENGLISH);
    }

    @After
    public void tearDown() {
        Finger.release();
        stubserver.NewsServer.stop();
    }

    @Test
    public void newUserGetsTheFullStoryThenTheSearchIntroHint() throws Exception {
        prefs.setPromptActionThreshold(1000); // no card hint
        // Onboarding and the coach-mark flags are left unset here, so the feed opens at its intro
        // card.
        launch();
        swipeUp(); // the intro card to the language card
        swipeUp(); // onboarding done: the first story
        assertTrue(hint() instanceof FullStoryGalvozoFragment);
        // Once the full-story mark has been shown, the presenter no longer asks for it.
        assertFalse(activity.presenter.shouldShowFullStoryGalvozo());
        // At xxhdpi the 411x891 dp screen is 1233x2673 px, so (616, 1336) is its centre.
        finger.tapAt(616, 1336); // a tap anywhere takes it away
        assertNull(hint());
        swipeUp();
        swipeUp();
        finger.idle(1000); // the intro comes 600 ms after the page settles
        assertTrue(hint() instanceof SearchIntroGalvozoFragment);
        finger.tapAt(616, 1336);
        assertNull(hint());
    }

    @Test
    public void cardHintsShowOnceAndGoAtATap() throws Exception {
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true);
        launch();
        finger.await(() -> activity.presenter.getItemCount() > 2);
        HomeScreenBinding card = (HomeScreenBinding) activity.getCurrentItem().getBinding();
        finger.tap(card.titleView); // bookmark
        assertTrue(hint() instanceof GalvozoFragment);
        finger.tap(card.titleView); // a tap in its hole reaches the headline, which asks no more
        assertNull(hint());
        finger.tap(card.titleView);
        assertNull(hint()); // seen once: it stays away
        finger.tap(card.actionBar); // relevancy, when the bottom bar opens
        assertTrue(hint() instanceof RelevancyGalvozoFragment);
        // A tap 300 px from the top of the 2673 px screen, well above the card's bottom bar.
        finger.tapAt(616, 300);
        assertNull(hint());
        finger.tap(card.actionBar);
        finger.tap(card.actionBar);
        assertNull(hint()); // seen once: it stays away
        finger.tap(card.actionBar);
        swipeUp(); // quick article, on a settled swipe: its bubble opens the story
        assertTrue(hint() instanceof QuickArticleGalvozoFragment);
        // Tapping the quick-article bubble should open the full story, as the next line checks.
        finger.tap(activity.findViewById(R.id.quick_article_galvozo_body));
        assertTrue(activity.isFullStoryShown());
    }

    @Test
    public void batteryPromptAllowOpensTheSettings() throws Exception {
        // Set before launch, so the app reads this Build.MANUFACTURER from its start.
        ShadowBuild.setManufacturer("OnePlus");
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true);
        prefs.setSearchIntroGalvozoShown(true);
        prefs.setPromptActionThreshold(1000);
        launch();
        // More than six items must be loaded so the five swipes below stay on loaded cards.
        finger.await(() -> activity.presenter.getItemCount() > 6);
        for (int i = 0; i < 5; i++) {
            swipeUp();
        }
        assertTrue(hint() instanceof PermissionDialogFragment);
        TextView allow = activity.findViewById(R.id.body_c);
        // body_c holds the allow action, labelled "Turn off".
        assertEquals("Turn off", allow.getText().toString());
        finger.tap(allow);
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(hint());
    }

    @Test
    public void batteryPromptKeptOverARecreatedScreenTakesATapAndGoesAtBack() throws Exception {
        ShadowBuild.setManufacturer("OnePlus");
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true);
        prefs.setSearchIntroGalvozoShown(true);
        prefs.setPromptActionThreshold(1000);
        launch();
        finger.await(() -> activity.presenter.getItemCount() > 6);
        for (int i = 0; i < 5; i++) {
            swipeUp();
        }
        assertTrue(hint() instanceof PermissionDialogFragment);
        Bundle state = new Bundle(); // a turn of the device builds the screen again from its state
        // The old activity is saved first and then paused, stopped and destroyed, so the rebuilt
        // one has only the Bundle to restore from.
        controller.saveInstanceState(state).pause().stop().destroy();
        // setup(state) passes the saved Bundle to the new activity's creation and restore steps;
        // the prompt fragment should come back from it, as the next assertion checks.
        controller = Robolectric.buildActivity(HomeActivity.class, activity.getIntent()).setup(state);
        activity = controller.get();
        finger = new Finger(activity);
        finger.idle(500);
        assertTrue(hint() instanceof PermissionDialogFragment);
        finger.tap(activity.findViewById(R.id.title_b)); // "Later"
        // After the "Later" tap, a back press should leave no fragment in the canvas.
        activity.onBackPressed();
        finger.idle(500);
        assertNull(hint());
    }

    /**
     * Keeps the controller as well as the activity so the recreation test can drive its lifecycle
     * later; idle(500) lets the first frames and any hint settle.
     */
    private void launch() {
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        activity = controller.get();
        finger = new Finger(activity);
        finger.idle(500);
    }

    /** The coach mark (or prompt) on screen. */
    private Fragment hint() {
        return activity.fragmentManager.findFragmentById(R.id.fragments_canvas);
    }

    private void swipeUp() {
        // A drag from 80% to 20% of the screen height, centred horizontally, pages up to the next
        // card.
        finger.swipe(0.5f, 0.8f, 0.5f, 0.2f);
    }
}
