package com.braletor.app.ui.customView.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.SearchResultsBinding;
import app.notification.AppPreferences;

import com.braletor.app.R;
import com.braletor.app.ui.activities.HomeActivity;
import com.braletor.app.ui.fragments.CategoriesWithSearchFragment;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.NewsServer;

/** Signing in from the settings panel's account row tells the news server who the user is; the logout dialog takes that back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsPresenterTest {

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        NewsServer.stop();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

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
    public void signInAndLogoutChangeTheUserTheServerKnows() throws Exception {
        NewsServer.start(NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CategoriesWithSearchFragment page = (CategoriesWithSearchFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_fragment);
        until(() -> !TextUtils.isEmpty(prefs.getAuthToken()));
        String device = prefs.getAuthToken();
        page.getBinding().categoryView.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SettingsPresenter settings = page.getBinding().optionView.getViewModel();
        View accountRow = ((SearchResultsBinding) page.getBinding().optionView.getBinding()).suggestionsList.resultsContainer;

        // Signed out, the account row of the header starts sign-in.
        accountRow.performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(300, signIn.requestCode);
        // The sign-in flow signs the user in and hands back its response.
        FirebaseAuth.getInstance().updateCurrentUser(
                new FirebaseUser("u1", "Asha", "asha@example.com", null, null, "google.com", "id-token"));
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new IdpResponse("google.com", "asha@example.com").toIntent());
        until(() -> NewsServer.signedIn(device) != null);
        assertEquals("asha@example.com", NewsServer.signedIn(device).get("email_id").getAsString());

        // The signed-in user's row opens the logout dialog; its confirm signs out.
        accountRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("LogoutDialog").getView();
        withText(dialog, page.getString(R.string.logout_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(prefs.getFirebaseUserId());
        // The next login sync (SyncJob's step) tells the server.
        settings.dataStore.loginWithFirebase();
        until(() -> NewsServer.signedIn(device) == null);
        assertNull(NewsServer.signedIn(device));
    }
}
