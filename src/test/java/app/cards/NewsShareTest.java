/*
 * Robolectric tests that open HomeActivity against the local NewsServer stub, drive it with a
 * Finger and read the chooser that the share starts. The chooser's EXTRA_INTENT holds the
 * ACTION_SEND whose text or stream is checked. Preferences set before launch keep coach marks from
 * covering the views that are tapped.
 */
package app.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.braletor.app.Finger;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.customView.SocialActionView;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.HomeScreenBinding;
import app.binding.LoadingErrorBinding;
import app.notification.AppPreferences;
import stubserver.NewsServer;

/**
 * The share button of a story's card hands the story's title and shortened link to a share chooser;
 * a tap on an image card's picture shares its share image and text.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsShareTest {

    /**
     * Runs after each test, failed ones included, so the next test can start the stub server again
     * with a fresh finger.
     */
    @After
    public void tearDown() {
        Finger.release();
        NewsServer.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void fingerOnTheShareButtonOfAFeedCardSharesItsServedLink() throws Exception {
        NewsServer.start(NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setLearnedAboutRelevancy(true); // no coach mark over the opened panel
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Finger finger = new Finger(activity);
        // The first card may not be on screen right after setup, so the test waits for a news card
        // before tapping.
        finger.await(() -> activity.getCurrentItem() instanceof NewsCardPresenter);
        finger.idle(1000);
        HomeScreenBinding card = (HomeScreenBinding) activity.getCurrentItem().getBinding();
        finger.tap(card.headerText); // a tap on the story opens its social panel
        // The share button is the top frame of the first SocialActionView found under the card.
        finger.tap(find(card.getRoot()).getBinding().topFrame);

        // The started activity is the chooser; the send intent it wraps must carry the title, the
        // link the stub serves and the app's sign-off on separate lines.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("City opens its first solar-powered metro station\nhttp://127.0.0.1:8765/web/en-001\nShared from the news app",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void fingerOnTheImageCardSharesItsShareImageAndText() throws Exception {
        NewsServer.start(NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        prefs.setFullStoryGalvozoSeen(true); // no coach marks over the cards
        prefs.setSearchIntroGalvozoShown(true);
        prefs.setGoToTopGalvozoShown(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Finger finger = new Finger(activity);
        finger.await(() -> activity.getCurrentItem() != null);
        // Swipes up from 80 to 20 percent of the height, at most 12 times, until an image card is
        // current; if none comes, the cast below fails.
        for (int i = 0; i < 12 && !(activity.getCurrentItem() instanceof GenericShareCard); i++) {
            finger.swipe(0.5f, 0.8f, 0.5f, 0.2f);
        }
        LoadingErrorBinding card = ((GenericShareCard) activity.getCurrentItem()).getBinding();
        // The picture loads after the card is shown, so the test waits for its drawable and then
        // checks that it is visible and laid out.
        finger.await(() -> card.errorImage.getDrawable() != null);
        assertTrue(card.errorImage.isShown() && card.errorImage.getWidth() > 0);
        finger.tap(card.errorSwipe); // the view over the picture
        // The share starts some time after the tap, so the test waits until an activity is queued
        // before taking it.
        finger.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("card-003.jpg", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertEquals("Festival greetings from the news app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Depth-first search that returns the first SocialActionView in pre-order, or null when the
     * tree has none.
     */
    private static SocialActionView find(View view) {
        if (view instanceof SocialActionView) return (SocialActionView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SocialActionView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
