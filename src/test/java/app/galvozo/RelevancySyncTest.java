/*
 * Drives the home screen with a Finger to open the relevancy dialog from a story's panel. The
 * first test checks the dialog's pages and labels, taps an answer, and runs a SyncJob through the
 * test WorkManager. It then polls the stub server until the user's preferences include the tapped
 * topic. The second test swipes to a one-tag story and checks that a tap sets the answer's colour.
 * The third test uses the tag repository alone. Every test ends with the Finger released and the
 * server stopped.
 */
package app.galvozo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.binding.GridLayoutBinding;
import app.binding.HomeScreenBinding;
import app.binding.ViewPagerLayoutBinding;
import app.feed.TagRepository;
import app.model.Article;
import app.model.RelevancyTag;
import app.model2.Language;
import app.model2.SignalColor;
import app.notification.AppPreferences;
import app.ui.dialog.RelevancyDialog;

import com.braletor.app.Finger;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.jobs.SyncJob;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.customView.SocialActionView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.NewsServer;

/**
 * The relevancy button of a story's panel, under a finger, opens the dialog listing the story's tags in readable labels;
 * the answer tapped there reaches the server with the sync job. A story with one tag gets a sheet whose answer a finger picks.
 * A story's topics are stored as its tags under their keys, before the server's tag list arrives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RelevancySyncTest {

    @After
    public void tearDown() {
        Finger.release();
        NewsServer.stop();
    }

    /**
     * Polls up to 300 times, sleeping 100 ms and idling the main looper each time, about 30
     * seconds in all. It returns quietly on timeout, so callers assert afterwards.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Walks the tree depth first, the view before its children, in child order, so list positions
     * follow the layout.
     */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    /** The topics the server now counts among the user's preferences, as it serves them. */
    private static String preferences(String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + NewsServer.PORT
                + "/search/user-preferences?language=en").openConnection();
        c.setRequestProperty("X-AUTH-TOKEN", user);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn
    public void theStorysTagsAreListedAndTheAnswerIsSent() throws Exception {
        NewsServer.start(NewsServer.PORT);
        InShortsApp app = (InShortsApp) RuntimeEnvironment.getApplication();
        // With a SynchronousExecutor, enqueued work runs on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new androidx.work.Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        AppPreferences prefs = new AppPreferences(app);
        prefs.setOnboardingCompleted(true);
        // What the served config (relevancy_enabled_en) sets.
        prefs.setRelevancyEnabled(true, Language.ENGLISH);
        // Set before the activity is built, as are the other preferences.
        prefs.setLearnedAboutRelevancy(true); // no coach mark over the opened panel
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Finger finger = new Finger(activity);
        // Waits until the current card holds a SocialActionView to tap.
        finger.await(() -> activity.getCurrentItem() != null
                && !all(activity.getCurrentItem().getBinding().getRoot(), SocialActionView.class).isEmpty());
        // The button drops taps within its 200 ms throttle window, counted from the clock's start.
        finger.idle(1000);
        SocialActionView social = all(activity.getCurrentItem().getBinding().getRoot(), SocialActionView.class).get(0);

        finger.tap(((HomeScreenBinding) activity.getCurrentItem().getBinding()).headerText); // opens the panel
        // The right frame of the social bar is the relevancy button that opens the dialog.
        finger.tap(social.getBinding().rightFrame);
        // Waits for the dialog and at least one tag page, because the pages fill in after the
        // fragment attaches.
        finger.await(() -> activity.getSupportFragmentManager().findFragmentByTag("RelevancyDialog") != null
                && !all(activity.getSupportFragmentManager().findFragmentByTag("RelevancyDialog").getView(),
                        RelevancyTagAdapter.class).isEmpty());
        RelevancyDialog dialog = (RelevancyDialog) activity.getSupportFragmentManager().findFragmentByTag("RelevancyDialog");
        ViewPagerLayoutBinding sheet = DataBindingUtil.getBinding(dialog.getView());
        // With these containers gone, the tags show as a list of pages rather than behind tabs.
        assertEquals(View.GONE, sheet.pagerContainer.getVisibility());
        assertEquals(View.GONE, sheet.tabContainer.getVisibility());
        List<String> titles = new ArrayList<>();
        for (RelevancyTagAdapter page : all(sheet.viewPager, RelevancyTagAdapter.class)) {
            titles.add(((GridLayoutBinding) page.getBinding()).titleText.getText().toString());
            for (TextView label : all(page, TextView.class)) { // the tag's name and its question
                // Each label's laid-out width must hold its drawn text, which native graphics mode
                // measures for real.
                assertTrue(label.getText() + " fits", label.getWidth() >= label.getPaint().measureText(label.getText().toString()));
            }
        }
        // The first story of the feed is tagged india and technology; a page's title is its tag's name, the key.
        assertEquals(Arrays.asList("india", "technology"), titles);

        // The green option of the first tag is "more of this".
        RelevancyTagAdapter india = all(sheet.viewPager, RelevancyTagAdapter.class).get(0);
        ((GridLayoutBinding) india.getBinding()).topLeftContent.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // enqueue's result is awaited first, then the test driver marks the constraints met, which
        // lets the job run.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SyncJob.class).build();
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(request.getId());
        String user = prefs.getAuthToken();
        // Polled rather than checked once, as the upload reaches the server only after the job's
        // network call.
        until(() -> {
            try {
                return preferences(user).contains("\"india\"");
            } catch (Exception e) {
                return false;
            }
        });
        // On failure the message shows the preferences the server served.
        assertTrue(preferences(user), preferences(user).contains("\"india\""));
    }

    @Test
    public void aOneTagStorysSheetOpensWithAnswersAFingerPicks() throws Exception {
        NewsServer.start(NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true);
        prefs.setSearchIntroGalvozoShown(true);
        prefs.setPromptActionThreshold(1000);
        prefs.setRelevancyEnabled(true, Language.ENGLISH);
        prefs.setLearnedAboutRelevancy(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Finger finger = new Finger(activity);
        // Waits for a second item to swipe to.
        finger.await(() -> activity.getViewModel2().getItemCount() > 1);
        finger.idle(1000);
        finger.swipe(0.5f, 0.8f, 0.5f, 0.2f); // to the second story, tagged sports alone
        SocialActionView social = all(activity.getCurrentItem().getBinding().getRoot(), SocialActionView.class).get(0);
        finger.tap(((HomeScreenBinding) activity.getCurrentItem().getBinding()).headerText);
        finger.tap(social.getBinding().rightFrame);
        finger.await(() -> activity.getSupportFragmentManager().findFragmentByTag("RelevancyDialog") != null
                && !all(activity.getSupportFragmentManager().findFragmentByTag("RelevancyDialog").getView(),
                        RelevancyTagAdapter.class).isEmpty());
        // Gives the opened sheet 500 ms of clock before the tap.
        finger.idle(500);
        RelevancyTagAdapter page = all(activity.getSupportFragmentManager().findFragmentByTag("RelevancyDialog").getView(),
                RelevancyTagAdapter.class).get(0);

        finger.tap(((GridLayoutBinding) page.getBinding()).topLeftContent);
        // The top-left answer is the green one, so the page's status must turn GREEN.
        assertEquals(SignalColor.GREEN, page.getViewModel().status.get());
    }

    @Test
    public void aStorysTopicsBecomeItsTagsUnderTheirKeys() {
        // Only the presenter's repository is used, so the first constructor argument is null.
        TagRepository tags = new RelevancyTagPresenter(null, RuntimeEnvironment.getApplication()).relevancyRepository;
        Article story = new Article();
        story.setHashId("en-001");
        story.setTenant("en");
        story.setRelevancyTags("india,technology");
        // The comma-separated topics must become two tags stored for this story.
        tags.saveTagsForFeed(story).blockingAwait();
        List<String> names = new ArrayList<>();
        // Called with the story's hash id, and must return the tags in the order the topics were
        // given.
        for (RelevancyTag tag : tags.fetchTagsByLanguage("en-001").blockingFirst()) {
            names.add(tag.getName());
        }
        assertEquals(Arrays.asList("india", "technology"), names);
    }
}
