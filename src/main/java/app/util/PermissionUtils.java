/*
 * Checks runtime permissions against the application context; hasPermissions and isGranted only
 * delegate. Below API 23 permissions count as granted, and an empty list gives true; otherwise one
 * result other than 0 (PERMISSION_GRANTED) makes the answer false.
 */
package app.util;

import android.os.Build;

import androidx.core.content.ContextCompat;

import com.braletor.app.application.InShortsApp;

public class PermissionUtils {
    public static boolean hasAllPermissions(String... strings) {
        boolean isPermissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String item :
                    strings) {
                if (ContextCompat.checkSelfPermission(InShortsApp.getInstance().getApplicationContext(), item) != 0) {
                    isPermissionGranted = false;
                    break;
                }
            }

        }
        return isPermissionGranted;
    }

    public static boolean hasPermissions(String... permissions) {
        return hasAllPermissions(permissions);
    }

    public static boolean isGranted(String... permission) {
        return hasAllPermissions(permission);
    }
}
