package com.braletor.app.ui.customView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.HomeScreenBinding;
import app.cards.CardHolder;
import app.model2.CategorySelection;
import app.model2.FeedType;
import app.notification.AppPreferences;

import com.braletor.app.R;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

/** The second story, bookmarked from its card's social panel, is the first card of the feed chosen as Bookmarks on the navigation page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BookmarksFeedTest {

    private static final String TITLE = "National team names three debutants for the test series";

    @After
    public void tearDown() {
        NewsServer.stop();
    }

    @Test
    public void bookmarksFeedShowsBookmarkedStory() throws Exception {
        NewsServer.start(NewsServer.PORT);
        new AppPreferences(RuntimeEnvironment.getApplication()).setOnboardingCompleted(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 300 && activity.getViewModel2().getItemCount() < 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.scrollToPosition(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(activity.getCurrentItem()));
        ((HomeScreenBinding) activity.getCurrentItem().getBinding()).bottomBar.socialActionView.getBinding().leftFrame.performClick();
        Thread.sleep(500); // the bookmark is stored off the main thread

        ((CategoriesWithSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.search_fragment))
                .getSearchController().postItemSelected(CategorySelection.forFeed(FeedType.BOOKMARKS));
        for (int i = 0; i < 300 && !shows(activity.getItem(0)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(FeedType.BOOKMARKS, activity.getViewModel2().getCurrentSection().getFeed());
        assertTrue(shows(activity.getItem(0)));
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
