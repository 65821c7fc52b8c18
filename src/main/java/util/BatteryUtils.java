package util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * The battery-optimization settings that OnePlus builds apply hard to background apps.
 */
public final class BatteryUtils {

    private BatteryUtils() {
    }

    /**
     * True on a OnePlus device with the battery-optimization list (Android 6 and later).
     */
    public static boolean isBatteryOptimizationAvailable() {
        return "oneplus".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void openBatterySettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        } catch (RuntimeException e) {
            // no settings screen to open on this build
        }
    }
}
