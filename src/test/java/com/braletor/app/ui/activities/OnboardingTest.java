package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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

import app.cards.LanguageOnboardingCard;
import app.cards.LessIsMoreOnboardingCard;
import app.cards.SelectDistrictCard;
import app.model2.Language;
import app.notification.AppPreferences;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;
import feed.FeedItem;
import feed.NewsItem;
import feed.OnboardingItem;

/**
 * A new install opens on the intro card; swipes lead to the language card and, for a language
 * whose navigation page names a district, to the district card; the chosen language's feed follows
 * the last step and is read on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OnboardingTest {

    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setFullStoryGalvozoSeen(true); // no coach marks over the cards
        prefs.setSearchIntroGalvozoShown(true);
        prefs.setPromptActionThreshold(1000);
    }

    @After
    public void tearDown() {
        Finger.release();
        stubserver.NewsServer.stop();
    }

    @Test
    public void eachStepShowsInTurnAndTheChosenLanguagesFeedFollows() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Finger finger = new Finger(activity);
        finger.idle(500);
        assertTrue(activity.getCurrentItem() instanceof LessIsMoreOnboardingCard);

        swipeUp(finger);
        assertTrue(activity.getCurrentItem() instanceof LanguageOnboardingCard);
        assertFalse(activity.presenter.getFeedItem(2) instanceof OnboardingItem); // English names no district
        finger.tap(((LanguageOnboardingCard) activity.getCurrentItem()).getBinding().bodyView);
        assertEquals(Language.HINDI, prefs.getLanguage());

        swipeUp(finger);
        assertTrue(activity.getCurrentItem() instanceof SelectDistrictCard);
        RecyclerView districts = ((SelectDistrictCard) activity.getCurrentItem()).getBinding().districtList;
        finger.await(() -> districts.getChildCount() > 0);
        finger.tap(districts.getChildAt(0));
        finger.await(prefs::hasRegisteredLocation);
        assertTrue(prefs.hasRegisteredLocation()); // the server took the district

        finger.await(() -> activity.presenter.getFeedItem(3) instanceof NewsItem);
        swipeUp(finger);
        assertTrue(prefs.isOnboardingCompleted());
        finger.await(() -> activity.presenter.getFeedItem(0) instanceof NewsItem); // the feed without the onboarding
        String first = story(activity);
        assertTrue(first, first.startsWith("hi-"));
        // Cards the feed places on its own (ads, custom cards) may come in meanwhile, so the next
        // story is known by what it is, not by its position.
        swipeUp(finger);
        assertTrue(story(activity).startsWith("hi-"));
        assertNotEquals(first, story(activity));

        finger.swipe(0.1f, 0.5f, 0.9f, 0.5f); // the navigation page names the district
        assertFalse(activity.isCurrentNews() || activity.isFullStoryShown());
        app.binding.HomeFragmentBinding page = ((CategoriesWithSearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment)).getBinding().categoryView;
        String named = page.loadingIndicator.getText().toString();
        assertTrue(named, named.contains("पुणे"));
        assertTrue(page.loadingIndicator.isShown());
    }

    private static void swipeUp(Finger finger) {
        finger.swipe(0.5f, 0.8f, 0.5f, 0.2f);
    }

    private static String story(HomeActivity activity) {
        FeedItem item = activity.presenter.getFeedItem(activity.getCurrentPosition());
        return item instanceof NewsItem ? ((NewsItem) item).getNewsData().source.getHashId() : String.valueOf(item);
    }
}

