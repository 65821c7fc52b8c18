package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.braletor.app.Finger;
import com.braletor.app.R;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.SearchScreenBinding;
import app.notification.AppPreferences;
import feed.FeedItem;
import feed.NewsItem;
import stubserver.NewsServer;

/** A news result or a topic that a finger taps in the navigation page's search opens the result screen on its stories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SearchResultActivityTest {
    private HomeActivity home;
    private Finger finger;
    private SearchScreenBinding screen;

    @Before
    public void setUp() throws Exception {
        NewsServer.start(NewsServer.PORT);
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

    private String shownStory() throws Exception {
        Intent intent = shadowOf(home).getNextStartedActivity();
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        finger.await(() -> activity.currentItem() instanceof NewsItem);
        FeedItem item = activity.currentItem();
        return item instanceof NewsItem ? ((NewsItem) item).getNewsData().getHashId() : String.valueOf(item);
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
    }
}
