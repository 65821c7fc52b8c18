/*
 * Exercises the search on HomeActivity's navigation page against the local NewsServer. setUp
 * starts the server, marks onboarding done and launches the activity. It keeps the
 * CategoriesWithSearchFragment and its SearchScreenBinding, which every test then uses. Helpers
 * open the search, submit a query through the keyboard search action, wait for a condition while
 * draining the main looper, and collect the visible texts of a view tree. The tests cover typed
 * suggestions and recent searches, a Finger tapping a suggestion, the two exits back to the feed,
 * and the messages for an empty query and for a query with no results.
 */
package com.braletor.app.ui.customView.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.binding.SearchScreenBinding;
import app.notification.AppPreferences;

import com.braletor.app.Finger;
import com.braletor.app.R;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.NewsServer;

/** The navigation page's search: suggestions while typing and a finger's tap on one, results from the news server, recent searches, and the empty states. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SearchViewTest {
    /**
     * Set again by setUp before each test, so no test sees another test's screen.
     */
    private CategoriesWithSearchFragment page;
    private SearchScreenBinding screen;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        NewsServer.start(NewsServer.PORT);
        new AppPreferences(RuntimeEnvironment.getApplication()).setOnboardingCompleted(true);
        activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The fragment is found by its container id, and its search view's binding is cast to
        // SearchScreenBinding.
        page = (CategoriesWithSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        screen = (SearchScreenBinding) page.getBinding().searchView.getBinding();
    }

    @After
    public void tearDown() {
        Finger.release();
        NewsServer.stop();
    }

    private void openSearch() {
        // A click on the footer opens the search; 700 ms of main-looper time let its posted steps
        // run.
        page.getBinding().categoryView.footerLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    private void submit(String query) {
        screen.searchInput.setText(query);
        // Fires the same editor action as the keyboard's search key, after the text is in place.
        screen.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void until(BooleanSupplier shown) throws InterruptedException {
        // Runs up to 300 rounds of 100 ms, about 30 s, and drains the main looper each round so
        // replies posted from background work get shown. On timeout it returns quietly, and the
        // assertion that follows reports the failure.
        for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the TextView's own visibility counts, not that of its parents. Empty texts are
        // skipped, and line breaks become spaces so multi-line titles compare as one string.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        // Children are visited in order, so the list follows the depth-first order of the tree.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void typingShowsSuggestionsAndASearchStaysAmongRecentSearches() throws Exception {
        openSearch();
        screen.searchInput.setText("sp");
        // "sp" as typed matches only the Sports suggestion.
        until(() -> texts(screen.historyList).equals(Collections.singletonList("Sports")));
        assertEquals(Collections.singletonList("Sports"), texts(screen.historyList));

        submit("metro");
        until(() -> texts(screen.suggestionList).contains("City opens its first solar-powered metro station"));
        assertTrue(texts(screen.suggestionList).contains("City opens its first solar-powered metro station"));

        // A tap on the input after results starts a new query with suggestions.
        screen.searchInput.performClick();
        screen.searchInput.setText("busi");
        until(() -> texts(screen.historyList).equals(Collections.singletonList("Business")));
        assertEquals(View.VISIBLE, screen.historyList.getVisibility());
        assertEquals(Collections.singletonList("Business"), texts(screen.historyList));

        // The first back leaves the results and the second closes the search. When the search is
        // reopened, the recent searches list only metro, since "sp" and "busi" were typed but
        // never submitted.
        screen.backButton.performClick();
        screen.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        openSearch();
        until(() -> texts(screen.historyList).equals(Collections.singletonList("metro")));
        assertEquals(Collections.singletonList("metro"), texts(screen.historyList));
    }

    @Test
    public void aFingerTapsASuggestionSeesTheResultTabsGoesBackAndComesAgain() throws Exception {
        Finger finger = new Finger(activity);
        finger.idle(1000);
        // A left-to-right swipe across the screen goes from the feed to the navigation page.
        finger.swipe(0.1f, 0.5f, 0.9f, 0.5f); // from the feed to the navigation page
        finger.tap(page.getBinding().categoryView.footerLayout);
        finger.tap(screen.searchInput);
        screen.searchInput.setText("sp");
        finger.await(() -> texts(screen.historyList).equals(Collections.singletonList("Sports")));
        // Tapping the first suggestion runs a search for it, whose results show the sports
        // headline and the News and Topics tabs.
        finger.tap(screen.historyList.getChildAt(0));
        finger.await(() -> texts(screen.suggestionList).contains("National team names three debutants for the test series"));
        assertTrue(texts(screen.suggestionList).contains("National team names three debutants for the test series"));
        assertEquals(Arrays.asList("News", "Topics"), texts(screen.resultsContainer));

        finger.tap(screen.backButton);
        // Back from the results returns to the page's category content.
        assertEquals(View.VISIBLE, page.getBinding().categoryView.contentContainer.getVisibility());
        finger.idle(500);
        finger.tap(page.getBinding().categoryView.footerLayout);
        assertEquals(1f, screen.historyList.getAlpha(), 0f); // opened again, the recent searches show
    }

    @Test
    public void afterSearchIsOpenedAndClosedTheRightArrowAndBackLeadToTheFeed() throws Exception {
        Finger finger = new Finger(activity);
        finger.idle(1000);
        // Pass 0 leaves through the page's backButton and pass 1 through the system back. Each
        // pass must end on the feed, and the assertion message names the pass that failed.
        for (int way = 0; way < 2; way++) {
            finger.swipe(0.1f, 0.5f, 0.9f, 0.5f); // from the feed to the navigation page
            finger.tap(page.getBinding().categoryView.footerLayout);
            finger.idle(500);
            finger.tap(screen.backButton);
            finger.idle(500);
            if (way == 0) {
                finger.tap(page.getBinding().categoryView.backButton); // the page's right arrow
            } else {
                activity.onBackPressed();
            }
            finger.idle(500);
            assertTrue("way " + way, activity.isCurrentNews());
        }
    }

    @Test
    public void anEmptyQueryOrASearchWithoutResultsShowsItsMessage() throws Exception {
        openSearch();
        String noRecent = page.getString(R.string.no_recent_searches);
        // An empty query shows no result pager, only the no-recent-searches text, as no search has
        // been made in this test.
        submit("");
        assertEquals(View.GONE, screen.viewPager.getVisibility());
        assertEquals(noRecent, screen.emptyText.getText().toString());

        // A query with no match gives one no-result message in each list.
        submit("zzqx");
        until(() -> texts(screen.suggestionList).contains(page.getString(R.string.no_short_search_result)));
        assertEquals(Arrays.asList(page.getString(R.string.no_short_search_result)), texts(screen.suggestionList));
        assertEquals(Arrays.asList(page.getString(R.string.no_tag_search_result)), texts(screen.resultList));
    }
}
