package com.braletor.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.braletor.app.ui.activities.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cards.NewsCardPresenter;
import app.notification.AppPreferences;

/** The home screen starts the service; removing the task switches the launcher to the chosen alias. */
@RunWith(RobolectricTestRunner.class)
public class OnAppKilledServiceTest {

    @After
    public void tearDown() {
        stubserver.NewsServer.stop();
    }

    @Test
    public void taskRemovalEnablesChosenLauncherAlias() throws Exception {
        stubserver.NewsServer.start(stubserver.NewsServer.PORT);
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnboardingCompleted(true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The feed is stored, and the widget told, in the background before its first story shows: wait
        // for the story, so that no part of this launch reaches the main thread of the next test.
        for (int i = 0; i < 300 && !(activity.getCurrentItem() instanceof NewsCardPresenter); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent started = shadowOf(activity).getNextStartedService();
        while (started != null && !OnAppKilledService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(activity).getNextStartedService();
        }
        assertNotNull(started);

        prefs.setShowBrandIcon(true);
        Robolectric.buildService(OnAppKilledService.class, started).create().startCommand(0, 1).get().onTaskRemoved(started);

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(
                new ComponentName(activity, "com.braletor.app.splashTwo")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(
                new ComponentName(activity, "com.braletor.app.splashOne")));
        assertTrue(prefs.isBrandIconSet());
    }
}
