package com.braletor.app.ui.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.HomeScreenBinding;
import app.cards.CardHolder;
import app.model2.CategorySelection;
import app.model2.FeedType;
import app.notification.AppPreferences;

import com.braletor.app.Finger;
import com.braletor.app.R;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

/**
 * The first story, bookmarked with a finger on its card's social panel before any swipe, is still bookmarked after three
 * swipes (whose meta fetch brings the server's state) and is the first card of the feed chosen as Bookmarks on the
 * navigation page; removed there, it stays removed when Bookmarks is chosen again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BookmarksFeedTest {

    private static final String TITLE = "City opens its first solar-powered metro station";

    @After
    public void tearDown() {
        Finger.release();
        NewsServer.stop();
    }

    @Test
    public void bookmarksFeedShowsBookmarkedStory() throws Exception {
        NewsServer.start(NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setLearnedAboutRelevancy(true); // no coach mark over the opened panel
        prefs.setFullStoryGalvozoSeen(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Finger finger = new Finger(activity);
        finger.await(() -> shows(activity.getCurrentItem()));
        finger.idle(1000);
        HomeScreenBinding card = (HomeScreenBinding) activity.getCurrentItem().getBinding();
        finger.tap(card.headerText); // a tap on the story opens its social panel
        finger.tap(card.bottomBar.socialActionView.getBinding().leftFrame);
        app.feed.ReadStateManager stored = new SocialActionViewModel(null, RuntimeEnvironment.getApplication()).analyticsTracker;
        finger.await(() -> stored.fetchReadStates(java.util.Collections.singletonList("en-001")).blockingFirst().stream()
                .anyMatch(b -> Boolean.TRUE.equals(b.getBookmarked()))); // the bookmark is stored off the main thread
        for (int i = 0; i < 3; i++) {
            finger.swipe(0.5f, 0.8f, 0.5f, 0.2f); // the first swipe fetches the stories' meta from the server
        }
        finger.await(() -> stored.fetchReadStates(java.util.Collections.singletonList("en-001")).blockingFirst().stream()
                .anyMatch(b -> Boolean.TRUE.equals(b.getSynced())));
        finger.idle(1000);

        openBookmarks(activity);
        finger.await(() -> activity.getViewModel2().getCurrentSection().getFeed() == FeedType.BOOKMARKS
                && shows(activity.getItem(0)));
        assertEquals(FeedType.BOOKMARKS, activity.getViewModel2().getCurrentSection().getFeed());
        assertTrue(shows(activity.getItem(0)));

        card = (HomeScreenBinding) activity.getCurrentItem().getBinding();
        finger.tap(card.headerText);
        finger.tap(card.bottomBar.socialActionView.getBinding().leftFrame); // removes the bookmark
        finger.await(() -> stored.fetchReadStates(java.util.Collections.singletonList("en-001")).blockingFirst().stream()
                .noneMatch(b -> Boolean.TRUE.equals(b.getBookmarked())));
        openBookmarks(activity);
        finger.await(() -> !shows(activity.getItem(0)));
        assertFalse(shows(activity.getItem(0)));
    }

    private static void openBookmarks(HomeActivity activity) {
        ((CategoriesWithSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.search_fragment))
                .getSearchController().postItemSelected(CategorySelection.forFeed(FeedType.BOOKMARKS));
    }

    private static boolean shows(CardHolder card) {
        return card != null && contains(card.getBinding().getRoot());
    }

    private static boolean contains(View view) {
        if (view instanceof TextView && TITLE.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (contains(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
