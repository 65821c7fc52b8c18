/*
 * Robolectric tests that launch HomeActivity against the local NewsServer and drive it with the
 * Finger touch helper. Each test swipes to the navigation page and taps the search button to open
 * the settings panel, then works on that panel. The second test signs in through the
 * activity-result path and out through the logout dialog, and after each step it checks what the
 * server has stored under the device's auth token. Each test starts the server itself and relies
 * on tearDown to leave no user signed in and no server running for the next test.
 */
package com.braletor.app.ui.customView.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.SearchResultsBinding;
import app.notification.AppPreferences;

import com.braletor.app.Finger;
import com.braletor.app.R;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.NewsServer;

/** The settings panel's back arrow closes it. Signing in from the settings panel's account row, tapped by a finger, tells the news server who the user is; the logout dialog's sign-out takes that back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsPresenterTest {

    @After
    public void tearDown() {
        // Releases the finger helper, signs out of FirebaseAuth so a user set by one test does not
        // carry into the next, and stops the server each test starts.
        Finger.release();
        FirebaseAuth.getInstance().signOut();
        NewsServer.stop();
    }

    /**
     * Depth-first search that returns the first TextView, this view before its children, whose
     * text equals text exactly, or null if there is none. contentEquals compares the CharSequence
     * content, so styled text matches too; views that are not ViewGroups fail the loop condition
     * at once.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void thePanelsBackArrowClosesThePanel() throws Exception {
        NewsServer.start(NewsServer.PORT);
        // Set before the activity is built so that the launch runs with onboarding already
        // completed.
        new AppPreferences(RuntimeEnvironment.getApplication()).setOnboardingCompleted(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        CategoriesWithSearchFragment page = (CategoriesWithSearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment);
        Finger finger = new Finger(activity);
        // Gives the freshly launched activity 1000 ms before the swipe starts.
        finger.idle(1000);
        finger.swipe(0.1f, 0.5f, 0.9f, 0.5f); // from the feed to the navigation page
        finger.tap(page.getBinding().categoryView.searchButton);
        finger.tap(((SearchResultsBinding) page.getBinding().optionView.getBinding()).suggestionsList.backIcon);
        assertFalse(page.isPanelOpen());
    }

    @Test
    public void signInAndLogoutChangeTheUserTheServerKnows() throws Exception {
        NewsServer.start(NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        CategoriesWithSearchFragment page = (CategoriesWithSearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment);
        Finger finger = new Finger(activity);
        // Waits until the app has stored an auth token; that token is the key NewsServer.signedIn
        // is looked up by below.
        finger.await(() -> !TextUtils.isEmpty(prefs.getAuthToken()));
        String device = prefs.getAuthToken();
        finger.swipe(0.1f, 0.5f, 0.9f, 0.5f); // from the feed to the navigation page
        finger.tap(page.getBinding().categoryView.searchButton);
        SettingsPresenter settings = page.getBinding().optionView.getViewModel();
        View accountRow = ((SearchResultsBinding) page.getBinding().optionView.getBinding()).suggestionsList.resultsContainer;

        // Signed out, the account row of the header starts sign-in.
        finger.tap(accountRow);
        // While signed out, the tap starts an activity for result; the test checks its request
        // code and later answers that same intent.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(300, signIn.requestCode);
        // The sign-in flow signs the user in and hands back its response.
        FirebaseAuth.getInstance().updateCurrentUser(
                new FirebaseUser("u1", "Asha", "asha@example.com", null, null, "google.com", "id-token"));
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new IdpResponse("google.com", "asha@example.com").toIntent());
        // The server learns of the user asynchronously, so the test waits for a record under the
        // device token before reading its email_id.
        finger.await(() -> NewsServer.signedIn(device) != null);
        assertEquals("asha@example.com", NewsServer.signedIn(device).get("email_id").getAsString());

        // The signed-in user's row opens the logout dialog; its confirm signs out.
        finger.tap(accountRow);
        // The same row, tapped now that a user is signed in, shows the fragment tagged
        // LogoutDialog; its confirm button is found by the resource string's text.
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("LogoutDialog").getView();
        finger.tap(withText(dialog, page.getString(R.string.logout_confirm)));
        // Confirming clears both the Firebase user and the stored user id on the device, yet the
        // server keeps its record until the sync call below.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(prefs.getFirebaseUserId());
        // The next login sync (SyncJob's step) tells the server.
        settings.dataStore.loginWithFirebase();
        finger.await(() -> NewsServer.signedIn(device) == null);
        assertNull(NewsServer.signedIn(device));
    }
}
