/*
 * Robolectric tests of the launcher's navigation page: setUp starts the stub NewsServer and marks
 * onboarding complete, and each test builds HomeActivity and finds the
 * CategoriesWithSearchFragment by its container id. Helpers poll the main looper, gather visible
 * texts, reach settings rows either through the adapter or as laid-out children, and tap labelled
 * options in the OptionDialog sheet. The tests read results back from views, from the feed's
 * current story id and from AppPreferences. tearDown releases the finger helper and stops the
 * server.
 */
package com.braletor.app.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeFragmentBinding;
import app.binding.SearchResultsBinding;
import app.binding.SettingsItemBinding;
import app.model2.Language;
import app.notification.AppPreferences;

import com.braletor.app.Finger;
import com.braletor.app.R;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.activities.SelectDistrictActivity;
import feed.FeedItem;
import feed.NewsItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowActivity;

import stubserver.NewsServer;

/** The launcher's navigation page: what the news server serves on it, the district it names, and the settings panel's language choice and the switches a finger flips. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class CategoriesWithSearchFragmentTest {
    /**
     * The fields are null until launch, or the test itself, builds the activity; helpers such as
     * settingsRow, choose and story read them.
     */
    private HomeActivity activity;
    private CategoriesWithSearchFragment page;
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        NewsServer.start(NewsServer.PORT);
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
    }

    private void launch() {
        // Built without an intent.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        page = (CategoriesWithSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
    }

    @After
    public void tearDown() {
        Finger.release();
        NewsServer.stop();
    }

    /**
     * Polls up to 100 times at 100 ms each, about 10 s, and returns silently on timeout, so every
     * test follows it with its own assertion.
     */
    private static void until(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Gathers the text of each visible, non-empty TextView under view in pre-order, EditText and
     * Button included as subclasses. Visibility is checked per view only, so a visible TextView
     * inside a GONE parent still counts.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Asks the adapter for the group view with a null convertView, so the row comes from the
     * adapter rather than from what the list has laid out; position counts groups, not header
     * views.
     */
    private SettingsItemBinding settingsRow(int position) {
        ExpandableListView list = ((SearchResultsBinding) page.getBinding().optionView.getBinding()).resultsList;
        return (SettingsItemBinding) ((com.braletor.app.ui.customView.SettingsOptionView) list.getExpandableListAdapter()
                .getGroupView(position, false, null, list)).getBinding();
    }

    /** The settings row shown on the panel at this position. */
    private SettingsItemBinding shownRow(int position) {
        // getChildAt counts laid-out children with the header views first, so the header count is
        // added; the index equals the row position only while the list is not scrolled.
        ExpandableListView list = ((SearchResultsBinding) page.getBinding().optionView.getBinding()).resultsList;
        return (SettingsItemBinding) ((com.braletor.app.ui.customView.SettingsOptionView) list.getChildAt(
                list.getHeaderViewsCount() + position)).getBinding();
    }

    /** Opens the row's option sheet and taps the option showing this label. */
    private void pick(SettingsItemBinding row, String label) {
        row.mBottomLayout.performClick();
        choose(label);
    }

    /** Taps the option showing this label in the open option sheet. */
    private void choose(String label) {
        // Idling lets the sheet's fragment transaction commit before the lookup by tag. The
        // RecyclerView is measured and laid out at 1080x1920 by hand so that it has child views to
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("OptionDialog").getView();
        options.measure(1080, 1920);
        options.layout(0, 0, 1080, 1920);
        // Every child whose texts include label is clicked, not only the first.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (texts(options.getChildAt(i)).contains(label)) {
                options.getChildAt(i).performClick();
            }
        }
    }

    /** The id of the story on screen, or the type of the card there. */
    private String story() {
        // Returns the source hash id for a NewsItem, which the tests test for an "en-" or "hi-"
        // prefix; any other item goes through String.valueOf, giving "null" for a missing item.
        FeedItem item = activity.getHomePresenter().getFeedItem(activity.getCurrentPosition());
        return item instanceof NewsItem ? ((NewsItem) item).getNewsData().source.getHashId() : String.valueOf(item);
    }

    /**
     * Only the current item's view tree is searched.
     */
    private boolean feedShows(String headline) {
        return activity.getCurrentItem() != null
                && texts(activity.getCurrentItem().getBinding().getRoot()).contains(headline);
    }

    @Test
    public void pageShowsTheServedCategoriesTopicsAndLiveCards() throws Exception {
        launch();
        HomeFragmentBinding view = page.getBinding().categoryView;
        // Gives the page 1600 ms of looper time before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        List<String> served = Arrays.asList("India", "Business", "Sports", "Technology");
        // Waits for four header children and for the served topics, in order.
        until(() -> view.header.getChildCount() == 4 && texts(view.secondTabLayout).equals(served));
        assertEquals(Arrays.asList("MY FEED", "ALL NEWS", "TOP STORIES", "TRENDING", "BOOKMARKS", "UNREAD"),
                texts(view.categoriesLayout));
        assertEquals(served, texts(view.secondTabLayout));
        assertEquals(View.VISIBLE, view.suggestionsContainer.getVisibility());
        assertEquals(4, view.header.getChildCount());
    }

    @Test
    public void aDistrictChosenFromThePageIsNamedOnItAndReloadsTheFeed() throws Exception {
        // The tenant is set before launch so that the first feed comes from the Hindi tenant.
        prefs.setTenant(Language.HINDI);
        launch();
        // The item at position 0 is kept so that the reload can be checked later by object
        // identity.
        until(() -> story().startsWith("hi-"));
        FeedItem shown = activity.getHomePresenter().getFeedItem(0);
        page.getBinding().categoryView.subtitleText.performClick();
        // Tapping the subtitle starts an activity for result; Robolectric does not run it, so the
        // test builds SelectDistrictActivity from that same intent.
        ShadowActivity.IntentForResult change = shadowOf(activity).getNextStartedActivityForResult();
        SelectDistrictActivity districts = Robolectric.buildActivity(SelectDistrictActivity.class, change.intent).setup().get();
        RecyclerView list = districts.findViewById(R.id.district_list);
        until(() -> list.getAdapter().getItemCount() > 0);
        ((EditText) districts.findViewById(R.id.select_district_input)).setText("luck");
        until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // The district activity's result code goes back to the home activity with no data intent.
        shadowOf(activity).receiveResult(change.intent, shadowOf(districts).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        String named = page.getBinding().categoryView.loadingIndicator.getText().toString();
        assertTrue(named, named.contains("लखनऊ"));
        // Counts as reloaded once position 0 holds a different object, still from the Hindi
        // tenant.
        until(() -> activity.getHomePresenter().getFeedItem(0) != shown && story().startsWith("hi-"));
        assertNotSame(shown, activity.getHomePresenter().getFeedItem(0)); // the feed loaded anew
        assertTrue(story().startsWith("hi-"));
    }

    @Test
    public void choosingHindiInSettingsBringsTheHindiFeedAndEnglishBringsItsOwnBack() throws Exception {
        launch();
        until(() -> story().startsWith("en-"));
        page.getBinding().categoryView.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Row 0 of the settings panel takes the language, picked by its native name.
        pick(settingsRow(0), Language.HINDI.getNativeName());
        until(() -> feedShows("शहर में पहला सौर ऊर्जा मेट्रो स्टेशन खुला"));
        assertEquals(Language.HINDI, prefs.getTenant());
        assertTrue(feedShows("शहर में पहला सौर ऊर्जा मेट्रो स्टेशन खुला"));
        assertEquals(View.VISIBLE, page.getBinding().categoryView.contentLayout.getVisibility()); // the district section

        // Picking English again must bring stories with the "en-" prefix back.
        pick(settingsRow(0), Language.ENGLISH.getNativeName());
        until(() -> story().startsWith("en-"));
        assertTrue(story().startsWith("en-"));
    }

    @Test
    public void aFingerOnEachSettingsSwitchFlipsItAndOnTheAutoplayRowPicksItsValue() throws Exception {
        // The starting values are captured so that the test holds for any defaults; each assert
        // below expects its preference inverted.
        boolean notifications = prefs.isPreferenceNotification();
        boolean hdImages = prefs.isPreferenceHdImage();
        boolean nightMode = prefs.isNightMode();
        activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        page = (CategoriesWithSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        Finger finger = new Finger(activity);
        finger.idle(1000);
        finger.swipe(0.1f, 0.5f, 0.9f, 0.5f); // from the feed to the navigation page
        finger.tap(page.getBinding().categoryView.searchButton);
        // Shown rows 1 to 3 each get one tap on their switch, and the asserts expect the three
        // preferences each flipped once.
        for (int row = 1; row <= 3; row++) {
            finger.tap(shownRow(row).mToggleSwitch); // night mode is applied 250 ms after its switch
        }
        // The title of row 4 opens its option sheet; choosing the autoplay-off label must store 1
        // as the autoplay preference.
        finger.tap(shownRow(4).mTitleText);
        choose(page.getString(R.string.settings_autoplay_off));

        assertEquals(!notifications, prefs.isPreferenceNotification());
        assertEquals(!hdImages, prefs.isPreferenceHdImage());
        assertEquals(!nightMode, prefs.isNightMode());
        assertEquals(1, prefs.getAutoplayPreference());
    }
}
