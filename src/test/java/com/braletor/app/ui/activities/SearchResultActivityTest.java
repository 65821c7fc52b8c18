package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.braletor.app.Finger;
import com.braletor.app.R;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.SearchScreenBinding;
import app.cards.SearchLoadingCardHolder;
import app.model2.Article;
import app.notification.AppPreferences;
import feed.FeedItem;
import feed.NewsItem;
import stubserver.NewsServer;

/**
 * A news result or a topic that a finger taps in the navigation page's search, or a suggested-topic tile on the page,
 * opens the result screen on its stories: the story's headline and text show, and a swipe shows the next. Opened with
 * the server down, the screen shows its error, and a finger's retry loads the stories once the server is up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SearchResultActivityTest {
    private HomeActivity home;
    private Finger finger;
    private SearchScreenBinding screen;
    private SearchResultActivity result;

    @Before
    public void setUp() throws Exception {
        NewsServer.start(NewsServer.PORT);
        NewsServer.config().remove("dfp_ad_slots"); // no ad cards stand between the stories
        new AppPreferences(RuntimeEnvironment.getApplication()).setOnboardingCompleted(true);
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        finger = new Finger(home);
    }

    @After
    public void tearDown() {
        Finger.release();
        NewsServer.stop();
    }

    /** From the feed to the navigation page's search, where the query is typed and the keyboard's search key pressed. */
    private void search(String query) throws Exception {
        CategoriesWithSearchFragment page = (CategoriesWithSearchFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment);
        screen = (SearchScreenBinding) page.getBinding().searchView.getBinding();
        finger.idle(1000);
        finger.swipe(0.1f, 0.5f, 0.9f, 0.5f);
        finger.tap(page.getBinding().categoryView.footerLayout);
        finger.tap(screen.searchInput);
        screen.searchInput.setText(query);
        screen.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        finger.await(() -> screen.suggestionList.getChildCount() > 0 && screen.suggestionList.getChildAt(0).hasOnClickListeners());
    }

    /** Opens the screen the tap started and returns the story it shows, once its headline and text show on it. */
    private String shownStory() throws Exception {
        Intent intent = shadowOf(home).getNextStartedActivity();
        result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        finger = new Finger(result);
        finger.await(() -> result.currentItem() instanceof NewsItem);
        finger.idle(500); // laid out and drawn
        return story();
    }

    private String story() {
        FeedItem item = result.currentItem();
        if (!(item instanceof NewsItem)) return String.valueOf(item);
        Article story = ((NewsItem) item).getNewsData();
        List<String> shown = shownTexts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(story.getTitle()) && shown.contains(story.source.getContent()));
        return story.source.getHashId();
    }

    private static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void aNewsResultOpensItsStory() throws Exception {
        search("metro");
        finger.tap(screen.suggestionList.getChildAt(0));
        assertEquals("en-001", shownStory());
    }

    @Test
    public void aTopicOnTheTopicsTabOpensItsStories() throws Exception {
        search("sports");
        finger.swipe(0.8f, 0.6f, 0.1f, 0.6f); // to the topics tab
        finger.tap(((ViewGroup) screen.resultList.getChildAt(0).findViewById(R.id.view_tag)).getChildAt(0));
        assertEquals("en-002", shownStory());
        finger.swipe(0.5f, 0.8f, 0.5f, 0.2f);
        assertEquals("en-006", story());
    }

    @Test
    public void aSuggestedTopicTileOpensItsStoriesAndAfterAnErrorRetryLoadsThem() throws Exception {
        ViewGroup tiles = ((CategoriesWithSearchFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment)).getBinding().categoryView.secondTabLayout;
        finger.idle(1000);
        finger.swipe(0.1f, 0.5f, 0.9f, 0.5f);
        finger.await(() -> tiles.getChildCount() == 4);
        finger.tap(tiles.getChildAt(2)); // Sports
        NewsServer.stop(); // the screen opens with the server down: its error shows, with a retry
        result = Robolectric.buildActivity(SearchResultActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        finger = new Finger(result);
        finger.await(() -> result.getCurrentItem() instanceof SearchLoadingCardHolder
                && shownTexts(result.getWindow().getDecorView()).contains(result.getString(R.string.search_network_error_title)));
        assertTrue(shownTexts(result.getWindow().getDecorView()).containsAll(Arrays.asList(result.getString(R.string.search_network_error_title),
                result.getString(R.string.search_short_network_error_body), result.getString(R.string.native_btn_text))));

        NewsServer.start(NewsServer.PORT);
        finger.tap(((SearchLoadingCardHolder) result.getCurrentItem()).getBinding().errorView.getBinding().button);
        finger.await(() -> result.currentItem() instanceof NewsItem);
        finger.idle(500);
        assertEquals("en-002", story());
    }
}
