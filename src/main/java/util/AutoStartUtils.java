package util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The auto-start permission screen that some OEM builds (Xiaomi) keep apart from the system
 * settings; without it the background sync and notifications stop once the app is swiped away.
 */
public final class AutoStartUtils {

    private static final ComponentName AUTO_START_SCREEN = new ComponentName(
            "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");

    private AutoStartUtils() {
    }

    private static Intent autoStartIntent() {
        return new Intent().setComponent(AUTO_START_SCREEN);
    }

    /**
     * True on a Xiaomi device whose auto-start screen can be opened.
     */
    public static boolean isAutoStartAvailable(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                && autoStartIntent().resolveActivity(context.getPackageManager()) != null;
    }

    public static void openAutoStartSettings(Activity activity) {
        try {
            activity.startActivity(autoStartIntent());
        } catch (RuntimeException e) {
            // the screen is gone on this build; nothing to open
        }
    }
}
